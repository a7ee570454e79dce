/*
 * Gson model for one cost entry of a courier service, holding its price value, the "etd" text and
 * a note. CostService reads only the value.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class GSONCost {
    /**
     * BigDecimal keeps the numeric value from the JSON without a floating-point conversion.
     */
    @SerializedName("value")
    private BigDecimal value; // cost

    @SerializedName("etd")
    private String estimatedTimeDelivery;

    @SerializedName("note")
    private String note;

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getEstimatedTimeDelivery() {
        return estimatedTimeDelivery;
    }

    public void setEstimatedTimeDelivery(String estimatedTimeDelivery) {
        this.estimatedTimeDelivery = estimatedTimeDelivery;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
