package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One service of a courier, e.g. "REG" or "OKE", with its price options under "cost".
 */
public class GSONService {

    @SerializedName("service")
    private String service;
    @SerializedName("cost")
    private ArrayList<GSONCost> gsonCosts;

    public String getService() {
        return (service != null) ? service : "";
    }

    /**
     * Empty, never null, when no price is given.
     */
    public ArrayList<GSONCost> getGsonCosts() {
        return (gsonCosts != null) ? gsonCosts : new ArrayList<GSONCost>();
    }
}
