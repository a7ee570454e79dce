/*
 * Contract the payment sections use to read and change the screen's agreement flag and selected
 * payment, to submit the order and to open the terms screen.
 */
package com.talranix.blossom.View.Payment;

import com.talranix.blossom.Object.Realm.Payment;

public interface PaymentInterface {
    Boolean getHasAgree();
    void setHasAgree(Boolean hasAgree);
    Payment getSelectedPayment();
    void setSelectedPayment(Payment payment);
    void submit();
    void goToTermsOfAgreement();
}
