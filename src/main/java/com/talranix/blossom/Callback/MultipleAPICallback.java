package com.talranix.blossom.Callback;

import java.util.ArrayList;

/**
 * Result of a fetch made of several API calls. It is called exactly once, when all of them are
 * done, even when there was nothing to fetch; the producer documents what the two lists hold.
 */
public interface MultipleAPICallback {
    void callback(ArrayList arrayList, ArrayList arrayList1);
}
