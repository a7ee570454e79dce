package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;

/**
 * One "line_items" entry of an order request. variation_id is 0 for a product without variations.
 */
public class GSONRequestItem {

    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("variation_id")
    private Integer productVariationId;
    @SerializedName("quantity")
    private Integer quantity;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductVariationId(Integer productVariationId) {
        this.productVariationId = productVariationId;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
