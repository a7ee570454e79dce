/*
 * Declares Realm getter and setter pairs for the four persisted Payment fields; its identifier is
 * a String, unlike the Integer ids elsewhere.
 */
package io.realm;

public interface com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface {
    public String realmGet$paymentId();
    public String realmGet$title();
    public Boolean realmGet$enabled();
    public String realmGet$paymentDescription();
    public void realmSet$paymentId(String value);
    public void realmSet$title(String value);
    public void realmSet$enabled(Boolean value);
    public void realmSet$paymentDescription(String value);
}
