package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;

/**
 * Sizes stay as text. A missing or empty value reads as "0", so callers parsing with
 * new BigDecimal get 0 rather than an exception.
 */
public class GSONDimension {
    @SerializedName("length")
    private String length;
    @SerializedName("height")
    private String height;
    @SerializedName("width")
    private String width;

    /**
     * Accessor
     */

    public String getLength() {

        if (length != null && !length.isEmpty()) {
            return length;
        }
        else {
            return "0";
        }
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHeight() {

        if (height != null && !height.isEmpty()) {
            return height;
        }
        else {
            return "0";
        }
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        if (width != null && !width.isEmpty()) {
            return width;
        }
        else {
            return "0";
        }
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
