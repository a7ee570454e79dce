/*
 * After each page load, injects a script that hides several page regions, found by class name and
 * id, and then notifies the host through ForgotPasswordInterface.
 */
package com.talranix.blossom.View.Others.ForgotPassword;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ForgotPasswordWebViewClient extends WebViewClient {

    private ForgotPasswordInterface forgotPasswordInterface;

    public ForgotPasswordWebViewClient(ForgotPasswordInterface forgotPasswordInterface) {
        this.forgotPasswordInterface = forgotPasswordInterface;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Each class lookup takes only the first match. The statements run in order, so a missing
        // element stops the hides after it.
        view.loadUrl("javascript:(function() { " +
                "document.getElementsByClassName('header-widget-region')[0].style.display='none'; " +
                "document.getElementsByClassName('woocommerce-breadcrumb')[0].style.display='none'; " +
                "document.getElementsByClassName('drag-wrapper')[0].style.display='none'; " +
                "document.getElementById('masthead').style.display='none'; " +
                "document.getElementById('secondary').style.display='none'; " +
                "document.getElementById('colophon').style.display='none'; " +
                "})()");

        // Runs on the Java side after the script is queued, so the callback fires even if the
        // script fails.
        forgotPasswordInterface.finishLoading();
    }
}
