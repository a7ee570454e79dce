package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Realm-stored payment choice of a Cart: the payment method's id and title, linked to the Payment.
 * Money is kept as decimal strings, as in Product.
 */
@SuppressWarnings("unused")
public class CartPayment extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new CartPayment.
     */
    @PrimaryKey
    private String guid;
    private String paymentID;
    private String paymentTitle;
    private Payment payment;
    /**
     * These strings must stay parseable by new BigDecimal, which is why they all default to "0".
     */
    private String grandTotalString;
    private String additionalCostString;
    private String amountPayString;

    public CartPayment() {
        this.guid = UUID.randomUUID().toString();
        this.paymentID = "";
        this.paymentTitle = "";
        this.grandTotalString = "0";
        this.additionalCostString = "0";
        this.amountPayString = "0";
    }

    public String getGuid() {
        return this.guid;
    }

    public String getPaymentID() {
        return this.paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getPaymentTitle() {
        return this.paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }
}
