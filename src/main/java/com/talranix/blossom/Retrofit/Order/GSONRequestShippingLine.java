package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;

/**
 * One "shipping_lines" entry of an order request. The shop expects the total as a string.
 */
public class GSONRequestShippingLine {

    @SerializedName("method_id")
    private String methodId;
    @SerializedName("method_title")
    private String methodTitle;
    @SerializedName("total")
    private String total;

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public void setMethodTitle(String methodTitle) {
        this.methodTitle = methodTitle;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
