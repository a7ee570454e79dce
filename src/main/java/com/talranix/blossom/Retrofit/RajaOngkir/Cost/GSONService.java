package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One service of a courier, e.g. "REG" or "OKE", with its price options under "cost".
 */
public class GSONService {

    @SerializedName("service")
    private String service;
    @SerializedName("description")
    private String description;
    @SerializedName("cost")
    private ArrayList<GSONCost> gsonCosts;

    public String getService() {
        return (service != null) ? service : "";
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getDescription() {
        return (description != null) ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Empty, never null, when no price is given.
     */
    public ArrayList<GSONCost> getGsonCosts() {
        return (gsonCosts != null) ? gsonCosts : new ArrayList<GSONCost>();
    }

    public void setGsonCosts(ArrayList<GSONCost> gsonCosts) {
        this.gsonCosts = gsonCosts;
    }
}
