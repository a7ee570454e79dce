/*
 * Write-only carrier for an order's shipping address. It uses the same keys as GSONRequestBilling
 * but is a separate type, so a field added to one does not appear in the other.
 */
package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;

/**
 * Shipping address of an order request (WooCommerce "shipping" object). The shop ignores e-mail
 * and phone here; they are sent as OrderService sets them.
 */
public class GSONRequestShipping {

    /**
     * Every field starts null, and one left unset is left out of the body.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("company")
    private String company;
    /**
     * address_1 and address_2 are the two street lines, sent as separate keys.
     */
    @SerializedName("address_1")
    private String address1;
    @SerializedName("address_2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * The postcode stays text, so a leading zero is kept.
     */
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("country")
    private String country;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    /**
     * There are only setters; Gson reads the fields by reflection when the order is sent.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
