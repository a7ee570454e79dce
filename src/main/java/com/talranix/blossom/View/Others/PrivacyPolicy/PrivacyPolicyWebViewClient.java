/*
 * Each time a page finishes loading, runs a script in that page that hides a fixed set of elements
 * picked by class or id. It then calls finishLoading on the host passed to the constructor.
 */
package com.talranix.blossom.View.Others.PrivacyPolicy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyPolicyWebViewClient extends WebViewClient {

    /**
     * Host to notify after each finished load; in the shown code this is PrivacyPolicyActivity.
     */
    private PrivacyPolicyInterface privacyPolicyInterface;

    public PrivacyPolicyWebViewClient(PrivacyPolicyInterface privacyPolicyInterface) {
        this.privacyPolicyInterface = privacyPolicyInterface;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Hide the site's header, breadcrumb and footer so only the page content is shown
        String JS = "javascript:(function() { " +
                "document.getElementsByClassName('header-widget-region')[0].style.display='none'; " +
                "document.getElementsByClassName('woocommerce-breadcrumb')[0].style.display='none'; " +
                "document.getElementsByClassName('drag-wrapper')[0].style.display='none'; " +
                "document.getElementById('masthead').style.display='none'; " +
                "document.getElementById('colophon').style.display='none'; " +
                "})()";
        // Loading a javascript: URL runs the script in the current page instead of navigating
        // away. finishLoading runs straight after this call, without waiting for the script to
        // finish.
        view.loadUrl(JS);
        privacyPolicyInterface.finishLoading();
    }

}
