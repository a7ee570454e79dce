/*
 * Holds one customer as parsed by Gson, with nested shipping and billing objects and a list of
 * key/value meta data, and copies it onto a Realm User. The mapper hands the user's current
 * Billing and Shipping to the nested mappers so they are updated in place. It then links them by
 * guid and picks member fields out of the meta data.
 */
package com.talranix.blossom.Retrofit.User;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Object.Realm.User;

import java.util.ArrayList;

public class GSONUser {

    @SerializedName("id")
    private Integer userId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("shipping")
    private GSONShipping gsonShipping;
    @SerializedName("billing")
    private GSONBilling gsonBilling;
    @SerializedName("meta_data")
    private ArrayList<GSONMetaData> gsonMetaDatas;

    /**
     * Passing null creates a new User. The user's billingGuid and shippingGuid are set from the
     * mapped objects so the user points at them. The shipping, billing and meta_data keys must be
     * present, because gsonBilling, gsonShipping and the meta data list are used without null
     * checks.
     */
    public User toUserRealmObject(User user) {
        if (user == null) {
            user = new User();
        }

        user.setUserId(getUserId());
        user.setFirstName(this.getFirstName());
        user.setLastName(this.getLastName());

        Billing billing = user.getBilling();
        billing = this.gsonBilling.toBillingRealmObject(billing);

        user.setBilling(billing);
        user.setBillingGuid(billing.getGuid());

        Shipping shipping = user.getShipping();
        shipping = this.gsonShipping.toShippingRealmObject(shipping);

        user.setShipping(shipping);
        user.setShippingGuid(shipping.getGuid());

        // Every entry is scanned and keys other than these two are ignored. If a key appears more
        // than once, the last entry wins. Values are stored as their toString text.
        for (GSONMetaData gsonMetaData : this.getGsonMetaDatas()) {

            // "kode_member" fills the member id, and "bzpoints" below fills the total member point
            // string.
            if (gsonMetaData.getKey().equals("kode_member")) {
                user.setMemberID(gsonMetaData.getValue().toString());
            }

            if (gsonMetaData.getKey().equals("bzpoints")) {
                user.setTotalMemberPoint(gsonMetaData.getValue().toString());
            }

        }

        return user;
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

    public GSONShipping getGsonShipping() {
        return gsonShipping;
    }

    public void setGsonShipping(GSONShipping gsonShipping) {
        this.gsonShipping = gsonShipping;
    }

    public GSONBilling getGsonBilling() {
        return gsonBilling;
    }

    public void setGsonBilling(GSONBilling gsonBilling) {
        this.gsonBilling = gsonBilling;
    }

    public ArrayList<GSONMetaData> getGsonMetaDatas() {
        return gsonMetaDatas;
    }

    public void setGsonMetaDatas(ArrayList<GSONMetaData> gsonMetaDatas) {
        this.gsonMetaDatas = gsonMetaDatas;
    }

}
