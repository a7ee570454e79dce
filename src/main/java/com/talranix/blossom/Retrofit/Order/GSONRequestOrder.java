/*
 * Request body for creating an order. The caller sets the payment, currency, customer, both
 * addresses and the item and shipping lists, and then Gson writes the fields under their
 * snake_case keys.
 */
package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of an order creation (WooCommerce "orders" POST). Fields left null are not sent, so a
 * guest order carries no customer_id.
 */
public class GSONRequestOrder {

    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("payment_method_title")
    private String paymentMethodTitle;
    /**
     * Boxed Boolean and Integer fields let a value stay unset, as customer_id does for a guest,
     * instead of defaulting to false or 0.
     */
    @SerializedName("set_paid")
    private Boolean setPaid;
    @SerializedName("currency")
    private String currency;
    @SerializedName("customer_id")
    private Integer userId;
    @SerializedName("billing")
    private GSONRequestBilling billing;
    @SerializedName("shipping")
    private GSONRequestShipping shipping;
    /**
     * One GSONRequestItem for each product or variation ordered.
     */
    @SerializedName("line_items")
    private ArrayList<GSONRequestItem> lineItems;
    @SerializedName("shipping_lines")
    private ArrayList<GSONRequestShippingLine> shippingLines;

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodTitle(String paymentMethodTitle) {
        this.paymentMethodTitle = paymentMethodTitle;
    }

    public void setSetPaid(Boolean setPaid) {
        this.setPaid = setPaid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setBilling(GSONRequestBilling billing) {
        this.billing = billing;
    }

    public void setShipping(GSONRequestShipping shipping) {
        this.shipping = shipping;
    }

    /**
     * Stores the caller's list itself rather than a copy, so items added to it afterwards are
     * still sent when the order is serialized.
     */
    public void setLineItems(ArrayList<GSONRequestItem> lineItems) {
        this.lineItems = lineItems;
    }

    /**
     * Shipping lines work the same way: the reference is kept, not a copy.
     */
    public void setShippingLines(ArrayList<GSONRequestShippingLine> shippingLines) {
        this.shippingLines = shippingLines;
    }
}
