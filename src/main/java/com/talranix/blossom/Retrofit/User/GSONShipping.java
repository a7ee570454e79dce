package com.talranix.blossom.Retrofit.User;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Shipping;

/**
 * Shipping address of a customer (WooCommerce customer "shipping" object, which has no
 * e-mail or phone; those stay "" on a new Shipping and unchanged on a stored one).
 */
public class GSONShipping {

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

    /**
     * Copies the address onto the given Shipping, or a new one (with a new guid) when null, so a
     * stored address is updated in place and keeps its guid. Missing values become "".
     */
    public Shipping toShippingRealmObject(Shipping shipping) {
        if (shipping == null) {
            shipping = new Shipping();
        }

        shipping.setFirstName(this.getFirstName());
        shipping.setLastName(this.getLastName());
        shipping.setCompanyName(this.getCompany());
        shipping.setAddress1(this.getAddress1());
        shipping.setAddress2(this.getAddress2());
        shipping.setCity(this.getCity());
        shipping.setProvince(this.getState());
        shipping.setZip(this.getPostcode());
        shipping.setCountry(this.getCountry());

        return shipping;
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
}
