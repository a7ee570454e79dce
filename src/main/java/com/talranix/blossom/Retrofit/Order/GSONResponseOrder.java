/*
 * Maps a shop order response onto the app's Cart. Gson fills the private fields, and
 * toCartRealmObject then copies the ids and status, rebuilds the item list by reusing matching
 * stored items, updates the addresses and payment, splits the shipping method title, joins the
 * coupon codes and finally settles the totals. The Realm argument is only passed on to the
 * ProductModel and PaymentModel lookups. The null-safe getters and toBigDecimal let a response
 * with missing or malformed fields still map.
 */
package com.talranix.blossom.Retrofit.Order;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.CartPayment;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Retrofit.User.GSONBilling;
import com.talranix.blossom.Retrofit.User.GSONShipping;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson shape of a shop order (the answer to creating, listing and updating orders). Getters
 * replace missing ids with 0, missing text with "", missing amounts with "0" and a missing date
 * with a fixed default.
 */
public class GSONResponseOrder {

    @SerializedName("id")
    private Integer orderId;
    @SerializedName("number")
    private String orderNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("date_created")
    private String dateCreated;
    @SerializedName("customer_id")
    private Integer customerId;
    @SerializedName("billing")
    private GSONBilling gsonBilling;
    @SerializedName("shipping")
    private GSONShipping gsonShipping;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("payment_method_title")
    private String paymentMethodTitle;
    @SerializedName("line_items")
    private ArrayList<GSONResponseItem> lineItems;
    @SerializedName("shipping_lines")
    private ArrayList<GSONResponseShippingLine> shippingLines;
    @SerializedName("coupon_lines")
    private ArrayList<GSONResponseCouponLine> couponLines;
    @SerializedName("discount_total")
    private String discountTotal;
    @SerializedName("shipping_total")
    private String shippingTotal;
    @SerializedName("total")
    private String total;

    /**
     * Copies this order onto the given cart (a detached copy of the stored one), or a new one when
     * null. The status is always overwritten, so a new Cart does not stay "CurrentCart". Items,
     * billing, shipping and payment of a stored cart are updated in place, keeping their guids;
     * items are linked to the products stored locally. The device flag is left as it is.
     */
    public Cart toCartRealmObject(Realm realm, Cart cart) {
        if (cart == null) {
            cart = new Cart();
        }

        // A missing id or number arrives as 0 or "" through the getters, so the cart setters never
        // see null here.
        cart.setOrderId(this.getOrderId());
        cart.setOrderNumber(this.getOrderNumber());
        cart.setStatus(this.getStatus());
        // Same strict "yyyy-MM-ddTHH:mm:ss" parsing as CartModel.completeTransaction.
        cart.setTransactionDate(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateCreated()).toDate());
        cart.setCustomerId(this.getCustomerId());

        // Items
        ArrayList<CartItem> unusedItems = new ArrayList<>();
        // These are the stored items not yet matched; the null check covers a cart that has no
        // item list.
        if (cart.getCartItems() != null) {
            unusedItems.addAll(cart.getCartItems());
        }

        RealmList<CartItem> cartItems = new RealmList<>();
        // Each line item takes the first unmatched stored item with the same product and variation
        // ids, or else a new CartItem. For example, two lines for product 12 with variation 0
        // reuse two different stored items, because a matched item is removed from unusedItems.
        for (GSONResponseItem lineItem : this.getLineItems()) {
            CartItem cartItem = null;
            for (CartItem item : unusedItems) {
                // equals compares the boxed Integer values; == would compare references and fail
                // for ids outside the small Integer cache.
                if (item.getProductId().equals(lineItem.getProductId()) && item.getProductVariationId().equals(lineItem.getVariationId())) {
                    cartItem = item;
                    break;
                }
            }

            if (cartItem != null) {
                // Removing the match keeps a later line from reusing it; stored items still
                // unmatched at the end are simply not in the new list.
                unusedItems.remove(cartItem);
            } else {
                cartItem = new CartItem();
            }

            cartItem.setProductId(lineItem.getProductId());
            cartItem.setProductVariationId(lineItem.getVariationId());
            cartItem.setQuantity(lineItem.getQuantity());
            cartItem.setPrice(lineItem.getUnitPrice());
            // The subtotal is recalculated from the quantity and unit price just set, so it
            // reflects the shop's values.
            cartItem.calculateSubtotal();

            // If the product is not stored locally, the item keeps its earlier link as it was, and
            // a new item keeps none.
            Product product = ProductModel.getProduct(realm, lineItem.getProductId());
            if (product != null) {
                cartItem.setProduct(product);
            }

            // A variation id of 0 is looked up too, and only a non-null result is linked.
            Product productVariation = ProductModel.getProduct(realm, lineItem.getVariationId());
            if (productVariation != null) {
                cartItem.setProductVariation(productVariation);
            }

            cartItems.add(cartItem);
        }
        // Replaces the whole list, so the cart's item order follows the response's line order.
        cart.setCartItems(cartItems);

        // Addresses
        Billing billing = cart.getBilling();
        // The shop's billing data takes precedence; without it the cart keeps its existing billing
        // or gets a new, empty one.
        if (this.gsonBilling != null) {
            billing = this.gsonBilling.toBillingRealmObject(billing);
        } else if (billing == null) {
            billing = new Billing();
        }
        cart.setBilling(billing);
        // Keeps the stored guid equal to the guid of the linked object.
        cart.setBillingGuid(billing.getGuid());

        Shipping shipping = cart.getShipping();
        // Same precedence as billing: the response data first, then the cart's own shipping, then
        // a new Shipping.
        if (this.gsonShipping != null) {
            shipping = this.gsonShipping.toShippingRealmObject(shipping);
        } else if (shipping == null) {
            shipping = new Shipping();
        }
        cart.setShipping(shipping);
        cart.setShippingGuid(shipping.getGuid());

        // Payment
        CartPayment cartPayment = cart.getCartPayment();
        if (cartPayment == null) {
            cartPayment = new CartPayment();
        }
        cartPayment.setPaymentID(this.getPaymentMethod());
        cartPayment.setPaymentTitle(this.getPaymentMethodTitle());
        // Links the locally stored gateway whose id matches the method, e.g. "bacs"; a missing
        // method is passed as "".
        cartPayment.setPayment(PaymentModel.getPayment(realm, this.getPaymentMethod()));
        cart.setCartPayment(cartPayment);
        cart.setPaymentGuid(cartPayment.getGuid());

        // Shipping method: OrderService sends the title as code + " " + service, e.g. "jne REG".
        BigDecimal shippingCost = toBigDecimal(this.getShippingTotal());
        // Only the first shipping line is read, and any further lines are ignored.
        if (!this.getShippingLines().isEmpty()) {
            GSONResponseShippingLine shippingLine = this.getShippingLines().get(0);
            String methodTitle = shippingLine.getMethodTitle().trim();
            // The title is split at its first space after trimming. "jne REG" gives code "jne" and
            // service "REG"; "jne  YES" gives "jne" and, after the second trim, "YES"; "flat"
            // gives code "flat" and an empty service.
            int separator = methodTitle.indexOf(' ');
            if (separator >= 0) {
                cart.setShippingCode(methodTitle.substring(0, separator));
                cart.setShippingService(methodTitle.substring(separator + 1).trim());
            } else {
                cart.setShippingCode(methodTitle);
                cart.setShippingService("");
            }
            // The raw field is checked rather than the getter, because the getter turns a missing
            // total into "0". For example, with no shipping_total and a line total of "15000", the
            // cost is 15000.
            if (this.shippingTotal == null) {
                shippingCost = toBigDecimal(shippingLine.getTotal());
            }
        }
        cart.setShippingCost(shippingCost);

        // Coupons ("" means none)
        StringBuilder coupon = new StringBuilder();
        // Codes are joined in response order with ", ", so coupons "A" and "B" give "A, B".
        for (GSONResponseCouponLine couponLine : this.getCouponLines()) {
            if (coupon.length() > 0) {
                coupon.append(", ");
            }
            coupon.append(couponLine.getCode());
        }
        cart.setCoupon(coupon.toString());
        // This is the shop's discount_total, read as 0 when it is absent or cannot be parsed.
        cart.setAdditionalDiscount(toBigDecimal(this.getDiscountTotal()));

        // Totals: the shop's total is kept as the grand total; without one it is calculated.
        cart.calculateSubtotal();
        // Again, the raw field tells a missing total apart from a real "0"; only a missing total
        // leaves the grand total to calculateGrandTotal.
        if (this.total != null) {
            cart.setGrandTotal(toBigDecimal(this.getTotal()));
        } else {
            cart.calculateGrandTotal();
        }

        return cart;
    }

    /**
     * Missing, empty or unparseable amounts read as 0.
     */
    private static BigDecimal toBigDecimal(String amount) {
        // Trimming first means " 12.50 " parses as 12.50, and a blank string reads as 0.
        if (amount == null || amount.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // Text such as "12,50" or "abc" throws NumberFormatException and is read as 0.
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public Integer getOrderId() {
        return (orderId != null) ? orderId : 0;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return (orderNumber != null) ? orderNumber : "";
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStatus() {
        return (status != null) ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateCreated() {
        // This default must match the strict parse in toCartRealmObject, which would otherwise
        // throw.
        return (dateCreated != null) ? dateCreated : "2001-01-01T00:00:01";
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Integer getCustomerId() {
        return (customerId != null) ? customerId : 0;
    }

    public String getPaymentMethod() {
        return (paymentMethod != null) ? paymentMethod : "";
    }

    public String getPaymentMethodTitle() {
        return (paymentMethodTitle != null) ? paymentMethodTitle : "";
    }

    public ArrayList<GSONResponseItem> getLineItems() {
        // A missing list yields a fresh empty list that is not stored, so adding to the result
        // does not change this object.
        return (lineItems != null) ? lineItems : new ArrayList<GSONResponseItem>();
    }

    public ArrayList<GSONResponseShippingLine> getShippingLines() {
        return (shippingLines != null) ? shippingLines : new ArrayList<GSONResponseShippingLine>();
    }

    public ArrayList<GSONResponseCouponLine> getCouponLines() {
        return (couponLines != null) ? couponLines : new ArrayList<GSONResponseCouponLine>();
    }

    public String getDiscountTotal() {
        return (discountTotal != null) ? discountTotal : "0";
    }

    public String getShippingTotal() {
        return (shippingTotal != null) ? shippingTotal : "0";
    }

    public String getTotal() {
        return (total != null) ? total : "0";
    }

    /**
     * One "line_items" entry. Amounts are read as text, so numbers and strings both parse.
     */
    public static class GSONResponseItem {

        @SerializedName("product_id")
        private Integer productId;
        @SerializedName("variation_id")
        private Integer variationId;
        @SerializedName("quantity")
        private Integer quantity;
        @SerializedName("price")
        private String price;
        @SerializedName("subtotal")
        private String subtotal;

        /**
         * The price of one unit before coupon discounts (the line subtotal over the quantity), as
         * the cart showed it; the shop's unit "price" when there is no subtotal.
         */
        public BigDecimal getUnitPrice() {
            // A quantity of 0 skips the division. For example, subtotal "30000" with quantity 3
            // gives 10000.
            if (subtotal != null && !subtotal.trim().isEmpty() && getQuantity() > 0) {
                try {
                    // divide without a rounding mode throws for a quotient such as 10 / 3, and
                    // that exception is caught below.
                    return toBigDecimal(subtotal).divide(new BigDecimal(getQuantity()));
                } catch (ArithmeticException e) {
                    // A non-terminating quotient falls back to the shop's unit price.
                }
            }
            // toBigDecimal turns a missing or malformed price into 0.
            return toBigDecimal(price);
        }

        public Integer getProductId() {
            return (productId != null) ? productId : 0;
        }

        public Integer getVariationId() {
            return (variationId != null) ? variationId : 0;
        }

        public Integer getQuantity() {
            return (quantity != null) ? quantity : 0;
        }
    }

    /**
     * One "shipping_lines" entry.
     */
    public static class GSONResponseShippingLine {

        @SerializedName("method_title")
        private String methodTitle;
        @SerializedName("total")
        private String total;

        public String getMethodTitle() {
            // The title is returned untrimmed; toCartRealmObject trims it before splitting.
            return (methodTitle != null) ? methodTitle : "";
        }

        public String getTotal() {
            return (total != null) ? total : "0";
        }
    }

    /**
     * One "coupon_lines" entry.
     */
    public static class GSONResponseCouponLine {

        @SerializedName("code")
        private String code;

        public String getCode() {
            return (code != null) ? code : "";
        }
    }
}
