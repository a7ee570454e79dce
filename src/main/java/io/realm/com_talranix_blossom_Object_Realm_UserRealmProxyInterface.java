/*
 * Declares paired get and set accessors for a user record: numeric id, names, email, member id,
 * point total, token, and shipping and billing details, each held both as a guid string and as a
 * linked object; it has no logic of its own.
 */
package io.realm;

import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Shipping;

public interface com_talranix_blossom_Object_Realm_UserRealmProxyInterface {
    /**
     * The id is a boxed Integer, so it can hold null.
     */
    public Integer realmGet$userId();

    public void realmSet$userId(Integer value);

    public String realmGet$firstName();

    public void realmSet$firstName(String value);

    public String realmGet$lastName();

    public void realmSet$lastName(String value);

    public String realmGet$emailAddress();

    public void realmSet$emailAddress(String value);

    public String realmGet$memberID();

    public void realmSet$memberID(String value);

    /**
     * The point total is typed as a String, not a number.
     */
    public String realmGet$totalMemberPoint();

    public void realmSet$totalMemberPoint(String value);

    public String realmGet$jwtToken();

    public void realmSet$jwtToken(String value);

    /**
     * The guid and the linked Shipping object are set through separate accessors, and nothing here
     * keeps the two matching.
     */
    public String realmGet$shippingGuid();

    public void realmSet$shippingGuid(String value);

    public Shipping realmGet$shipping();

    public void realmSet$shipping(Shipping value);

    /**
     * Billing uses the same split between a guid string and a linked object.
     */
    public String realmGet$billingGuid();

    public void realmSet$billingGuid(String value);

    public Billing realmGet$billing();

    public void realmSet$billing(Billing value);
}
