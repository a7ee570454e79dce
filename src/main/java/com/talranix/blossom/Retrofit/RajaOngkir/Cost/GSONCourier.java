package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One courier of a RajaOngkir cost result, e.g. code "jne", with its services under "costs".
 */
public class GSONCourier {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("costs")
    private ArrayList<GSONService> gsonServices;

    public String getCode() {
        return (code != null) ? code : "";
    }

    public String getName() {
        return (name != null) ? name : "";
    }

    /**
     * Empty, never null, when the courier has no service to the destination.
     */
    public ArrayList<GSONService> getGsonServices() {
        return (gsonServices != null) ? gsonServices : new ArrayList<GSONService>();
    }
}
