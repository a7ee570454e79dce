package com.talranix.blossom.Callback;

import java.util.ArrayList;

/**
 * Result of an API fetch: the list with a null error on success, or a null list with the error on
 * failure.
 */
public interface APICallback {
    void callback(ArrayList arrayList, Error error);
}
