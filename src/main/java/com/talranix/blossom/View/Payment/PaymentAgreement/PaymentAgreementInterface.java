/*
 * Callback that the web client calls once a page has finished loading.
 */
package com.talranix.blossom.View.Payment.PaymentAgreement;

public interface PaymentAgreementInterface {
    public void finishLoading();
}
