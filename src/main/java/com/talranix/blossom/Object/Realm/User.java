/*
 * Realm-stored account record keyed by email address rather than by userId. It carries names, a
 * member id and a point total as strings, a token string, and billing and shipping objects, each
 * paired with its own string guid field. The constructor sets userId to 0 and every string field
 * to empty, but leaves billing and shipping null.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class User extends RealmObject {

    @Required
    private Integer userId;

    private String firstName;

    private String lastName;

    /**
     * Email is the primary key, and the constructor's empty string is itself a key value, so two
     * users whose email is never set would collide.
     */
    @PrimaryKey
    private String emailAddress;

    /**
     * This guid is stored apart from the billing object and nothing here keeps the two in step, so
     * each must be set on its own.
     */
    private String billingGuid;

    private Billing billing;

    private String shippingGuid;

    private Shipping shipping;

    private String jwtToken;

    private String memberID;

    /**
     * The point total is kept as text, so callers must parse it before any arithmetic.
     */
    private String totalMemberPoint;

    /** Default constructor **/
    public User() {
        setUserId(0);
        setFirstName("");
        setLastName("");
        setEmailAddress("");
        setBillingGuid("");
        setShippingGuid("");
        setJwtToken("");
        setMemberID("");
        // Billing and shipping are not set here and stay null until their setters are called.
        setTotalMemberPoint("");
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getBillingGuid() {
        return billingGuid;
    }

    public void setBillingGuid(String billingGuid) {
        this.billingGuid = billingGuid;
    }

    public Billing getBilling() {
        return billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public String getShippingGuid() {
        return shippingGuid;
    }

    public void setShippingGuid(String shippingGuid) {
        this.shippingGuid = shippingGuid;
    }

    public Shipping getShipping() {
        return shipping;
    }

    public void setShipping(Shipping shipping) {
        this.shipping = shipping;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getTotalMemberPoint() {
        return totalMemberPoint;
    }

    public void setTotalMemberPoint(String totalMemberPoint) {
        this.totalMemberPoint = totalMemberPoint;
    }
}
