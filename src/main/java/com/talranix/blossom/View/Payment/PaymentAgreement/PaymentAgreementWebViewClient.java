/*
 * When a page finishes loading, runs a script that hides several page elements by class or id. It
 * then tells the callback that loading is done, so the callback can dismiss any progress
 * indicator.
 */
package com.talranix.blossom.View.Payment.PaymentAgreement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PaymentAgreementWebViewClient extends WebViewClient{
    private PaymentAgreementInterface paymentAgreementInterface;

    public PaymentAgreementWebViewClient(PaymentAgreementInterface paymentAgreementInterface){
        this.paymentAgreementInterface = paymentAgreementInterface;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Each class lookup takes only the first match. If an element is absent, the script throws
        // at that point and the elements after it stay visible.
        view.loadUrl("javascript:(function() { document.getElementsByClassName('header-widget-region')[0].style.display='none'; document.getElementsByClassName('woocommerce-breadcrumb')[0].style.display='none'; document.getElementsByClassName('drag-wrapper')[0].style.display='none'; document.getElementById('masthead').style.display='none'; document.getElementById('colophon').style.display='none'; })()");
        paymentAgreementInterface.finishLoading();
    }
}
