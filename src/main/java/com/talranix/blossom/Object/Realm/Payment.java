package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This is a Realm model for a payment method of the shop. paymentId is the gateway id, such as
 * "bacs", and is the primary key.
 */
public class Payment extends RealmObject
        implements com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface {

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
        // Inject the context before the setters below, so that on a proxy the defaults are written
        // through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setPaymentId("");
        setTitle("");
        setPaymentDescription("");
        // enabled is @Required, so it must never be null.
        setEnabled(false);
    }

    public String getPaymentId() {
        return realmGet$paymentId();
    }

    public void setPaymentId(String paymentId) {
        realmSet$paymentId(paymentId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPaymentDescription() {
        return realmGet$paymentDescription();
    }

    public void setPaymentDescription(String paymentDescription) {
        realmSet$paymentDescription(paymentDescription);
    }

    public Boolean getEnabled() {
        return realmGet$enabled();
    }

    public void setEnabled(Boolean enabled) {
        realmSet$enabled(enabled);
    }

    @Override
    public String realmGet$paymentId() {
        return paymentId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public String realmGet$paymentDescription() {
        return paymentDescription;
    }

    @Override
    public void realmSet$paymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void realmSet$paymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }
}
