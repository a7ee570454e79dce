/*
 * Holds a customer's billing address as Gson reads it and copies it onto a stored Billing. Each
 * getter returns "" for a missing value, and toBillingRealmObject reads the fields only through
 * those getters, so no null reaches the Billing. The WooCommerce "state" and "postcode" keys land
 * in the Billing's province and zip.
 */
package com.talranix.blossom.Retrofit.User;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Billing;

/**
 * Billing address of a customer (WooCommerce customer "billing" object).
 */
public class GSONBilling {

    /**
     * The eleven fields match the WooCommerce billing keys one to one; a key absent from the JSON
     * leaves its field null until a getter replaces it.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("company")
    private String company;
    @SerializedName("address_1")
    private String address1;
    @SerializedName("address_2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("country")
    private String country;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    /**
     * Copies the address onto the given Billing, or a new one (with a new guid) when null, so a
     * stored address is updated in place and keeps its guid. Missing values become "".
     */
    public Billing toBillingRealmObject(Billing billing) {
        if (billing == null) {
            billing = new Billing();
        }

        // Every setter is called, so a value the server omits overwrites a stored one with ""
        // instead of keeping it.
        billing.setFirstName(this.getFirstName());
        billing.setLastName(this.getLastName());
        billing.setCompanyName(this.getCompany());
        billing.setAddress1(this.getAddress1());
        billing.setAddress2(this.getAddress2());
        billing.setCity(this.getCity());
        billing.setProvince(this.getState());
        billing.setZip(this.getPostcode());
        billing.setCountry(this.getCountry());
        // Billing keeps the e-mail and phone, which GSONShipping lacks, so
        // OrderDetailCustomerSection reads those from here.
        billing.setEmailAddress(this.getEmail());
        billing.setPhone(this.getPhone());

        return billing;
    }

    public String getFirstName() {
        return (firstName != null) ? firstName : "";
    }

    public String getLastName() {
        return (lastName != null) ? lastName : "";
    }

    public String getCompany() {
        return (company != null) ? company : "";
    }

    public String getAddress1() {
        return (address1 != null) ? address1 : "";
    }

    public String getAddress2() {
        return (address2 != null) ? address2 : "";
    }

    public String getCity() {
        return (city != null) ? city : "";
    }

    public String getState() {
        return (state != null) ? state : "";
    }

    public String getPostcode() {
        return (postcode != null) ? postcode : "";
    }

    public String getCountry() {
        return (country != null) ? country : "";
    }

    public String getEmail() {
        return (email != null) ? email : "";
    }

    public String getPhone() {
        return (phone != null) ? phone : "";
    }
}
