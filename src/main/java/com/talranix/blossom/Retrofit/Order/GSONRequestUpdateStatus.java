package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an order update that carries only the new status, e.g. "on-hold".
 */
public class GSONRequestUpdateStatus {

    @SerializedName("status")
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
