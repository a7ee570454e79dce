package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Public getters and setters go only through realmGet$/realmSet$, so a proxy subclass that
 * overrides those accessors is used whenever the instance is one.
 */
public class User extends RealmObject implements com_talranix_blossom_Object_Realm_UserRealmProxyInterface {

    @Required
    private Integer userId;

    private String firstName;

    private String lastName;

    /**
     * This is the primary key: the stored value must be unique per User, and lookups by key use
     * the email, not userId.
     */
    @PrimaryKey
    private String emailAddress;

    /**
     * This is held apart from the billing link, so both must be updated together to stay
     * consistent.
     */
    private String billingGuid;

    /**
     * The billing and shipping links get no default in the constructor, so they stay null until
     * set, unlike the guid strings, which start as "".
     */
    private Billing billing;

    private String shippingGuid;

    private Shipping shipping;

    private String jwtToken;

    private String memberID;

    /**
     * This is kept as a String, so any arithmetic on points needs parsing first, and "" (the
     * default) is not a number.
     */
    private String totalMemberPoint;

    /** Default constructor **/
    public User() {
        // The object context must be injected before the setters below run, so that on a proxy the
        // default values go to that proxy's context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // userId is @Required, so it must never be null; 0 keeps it non-null until a real id is
        // set.
        setUserId(0);
        setFirstName("");
        setLastName("");
        // emailAddress is the primary key and every new User starts with the same "" value, so set
        // a distinct address before the object is stored.
        setEmailAddress("");
        setBillingGuid("");
        setShippingGuid("");
        setJwtToken("");
        setMemberID("");
        setTotalMemberPoint("");
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getEmailAddress() {
        return realmGet$emailAddress();
    }

    public void setEmailAddress(String emailAddress) {
        realmSet$emailAddress(emailAddress);
    }

    public String getBillingGuid() {
        return realmGet$billingGuid();
    }

    public void setBillingGuid(String billingGuid) {
        realmSet$billingGuid(billingGuid);
    }

    public Billing getBilling() {
        return realmGet$billing();
    }

    public void setBilling(Billing billing) {
        realmSet$billing(billing);
    }

    public String getShippingGuid() {
        return realmGet$shippingGuid();
    }

    public void setShippingGuid(String shippingGuid) {
        realmSet$shippingGuid(shippingGuid);
    }

    public Shipping getShipping() {
        return realmGet$shipping();
    }

    public void setShipping(Shipping shipping) {
        realmSet$shipping(shipping);
    }

    public String getJwtToken() {
        return realmGet$jwtToken();
    }

    public void setJwtToken(String jwtToken) {
        realmSet$jwtToken(jwtToken);
    }

    public String getMemberID() {
        return realmGet$memberID();
    }

    public void setMemberID(String memberID) {
        realmSet$memberID(memberID);
    }

    public String getTotalMemberPoint() {
        return realmGet$totalMemberPoint();
    }

    public void setTotalMemberPoint(String totalMemberPoint) {
        realmSet$totalMemberPoint(totalMemberPoint);
    }

    @Override
    public Billing realmGet$billing() {
        return billing;
    }

    @Override
    public String realmGet$billingGuid() {
        return billingGuid;
    }

    @Override
    public String realmGet$emailAddress() {
        return emailAddress;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$jwtToken() {
        return jwtToken;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$memberID() {
        return memberID;
    }

    @Override
    public Shipping realmGet$shipping() {
        return shipping;
    }

    @Override
    public String realmGet$shippingGuid() {
        return shippingGuid;
    }

    @Override
    public String realmGet$totalMemberPoint() {
        return totalMemberPoint;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$billing(Billing billing) {
        this.billing = billing;
    }

    @Override
    public void realmSet$billingGuid(String billingGuid) {
        this.billingGuid = billingGuid;
    }

    @Override
    public void realmSet$emailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$jwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$memberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public void realmSet$shipping(Shipping shipping) {
        this.shipping = shipping;
    }

    @Override
    public void realmSet$shippingGuid(String shippingGuid) {
        this.shippingGuid = shippingGuid;
    }

    @Override
    public void realmSet$totalMemberPoint(String totalMemberPoint) {
        this.totalMemberPoint = totalMemberPoint;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }
}
