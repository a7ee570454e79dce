/*
 * Callback the web view client uses to report that a page finished loading.
 */
package com.talranix.blossom.View.Others.ForgotPassword;

public interface ForgotPasswordInterface {
    void finishLoading();
}
