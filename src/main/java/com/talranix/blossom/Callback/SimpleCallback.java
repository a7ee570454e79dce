package com.talranix.blossom.Callback;

/**
 * Outcome of an API call that returns no data.
 */
public interface SimpleCallback {
    void onSuccess();

    void onFailure();
}
