/*
 * Callback through which the web view client tells its host that a page has finished loading.
 */
package com.talranix.blossom.View.Others.PrivacyPolicy;

public interface PrivacyPolicyInterface {
    void finishLoading();
}
