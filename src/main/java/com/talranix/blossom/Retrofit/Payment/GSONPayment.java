package com.talranix.blossom.Retrofit.Payment;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Payment;

/**
 * Gson shape of a payment gateway, e.g. id "bacs" titled "Transfer Bank".
 */
public class GSONPayment {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Copies this gateway onto the given Payment, or a new one when null.
     */
    public Payment toPaymentRealmObject(Payment payment) {
        if (payment == null) {
            payment = new Payment();
        }

        payment.setPaymentId(this.getId());
        payment.setTitle(this.getTitle());
        payment.setPaymentDescription(this.getDescription());
        payment.setEnabled(this.getEnabled());

        return payment;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return (title != null) ? title : "";
    }

    public String getDescription() {
        return (description != null) ? description : "";
    }

    public Boolean getEnabled() {
        return (enabled != null) ? enabled : false;
    }
}
