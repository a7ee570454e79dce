package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * This is a Realm model for a payment method of the shop. paymentId is the gateway id, such as
 * "bacs", and is the primary key.
 */
public class Payment extends RealmObject {

    /**
     * Every new Payment starts with "", so assign the real id before storing.
     */
    @PrimaryKey
    private String paymentId;

    private String title;

    private String paymentDescription;

    @Required
    private Boolean enabled;

    /** Default constructor **/
    public Payment() {
        setPaymentId("");
        setTitle("");
        setPaymentDescription("");
        // enabled is @Required, so it must never be null.
        setEnabled(false);
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
