/*
 * Persists a cart or placed order in Realm: its CartItem lines, links to Billing, Shipping and
 * CartPayment, the courier choice, destination area ids, order identifiers and money totals.
 * Totals are rebuilt bottom-up: each CartItem.calculateSubtotal, then calculateSubtotal here, then
 * calculateGrandTotal, because each step reads the value the one before stored. On a managed Cart,
 * the calculate methods and every setter write fields, so they must run inside a Realm write
 * transaction.
 */
package com.talranix.blossom.Object.Realm;

import com.talranix.blossom.Constant;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * Realm-stored cart. The one with status "CurrentCart" is being filled; every other cart is an
 * order. Money is kept as decimal strings and turned into BigDecimal on each get and set, as in
 * Product.
 */
@SuppressWarnings("unused")
public class Cart extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new Cart, so a new empty cart never overwrites a stored
     * one.
     */
    @PrimaryKey
    private String guid;
    /**
     * "" means no coupon.
     */
    private String coupon;
    /**
     * These are the same three values a ShippingPrice holds as code, service and name, kept as
     * plain strings; each is "" until an option is chosen.
     */
    private String shippingCode;
    private String shippingService;
    private String shippingName;
    @Required
    private Integer shippingProvinceId;
    @Required
    private Integer shippingCityId;
    @Required
    private Integer shippingSubdistrictId;
    /**
     * These strings must stay parseable by new BigDecimal, which is why they all default to "0".
     */
    private String subtotalString;
    private String additionalDiscountString;
    private String shippingCostString;
    private String additionalCostString;
    private String grandTotalString;
    private RealmList<CartItem> cartItems;
    /**
     * These guid strings sit beside the billing, shipping and cartPayment links below and are set
     * through separate setters, so changing one of a pair does not update the other.
     */
    private String billingGuid;
    private String shippingGuid;
    private String paymentGuid;
    /**
     * The constructor never assigns these links, so they are null until set; check for null before
     * reading through them.
     */
    private Billing billing;
    private Shipping shipping;
    private CartPayment cartPayment;
    /**
     * Null until the order is placed.
     */
    private Date transactionDate;
    private String status;
    private String orderNumber;
    @Required
    private Integer orderId;
    @Required
    private Integer customerId;
    @Required
    private Boolean transactionFromThisDevice;

    public Cart() {
        this.guid = UUID.randomUUID().toString();
        this.coupon = "";
        this.shippingCode = "";
        this.shippingService = "";
        this.shippingName = "";
        this.shippingProvinceId = 0;
        this.shippingCityId = 0;
        this.shippingSubdistrictId = 0;
        this.subtotalString = "0";
        this.additionalDiscountString = "0";
        this.shippingCostString = "0";
        this.additionalCostString = "0";
        this.grandTotalString = "0";
        this.cartItems = new RealmList<>();
        this.billingGuid = "";
        this.shippingGuid = "";
        this.paymentGuid = "";
        // Every new Cart starts with the current-cart status from Constant, so changing status is
        // what turns it into an order.
        this.status = Constant.statusCurrentCart;
        this.orderNumber = "";
        this.orderId = 0;
        this.customerId = 0;
        this.transactionFromThisDevice = false;
    }

    // SPECIAL
    /**
     * Subtotal is the sum of the item subtotals, so recalculate the items first.
     */
    public void calculateSubtotal() {
        // Starting from ZERO means an empty cartItems list gives a subtotal of 0. Items whose
        // subtotals are 50000 and 25000 give 75000. Each item's stored subtotal is read as it is,
        // so one that was never recalculated is added unchanged.
        BigDecimal subtotal = BigDecimal.ZERO;

        for (CartItem cartItem : this.cartItems) {
            subtotal = subtotal.add(cartItem.getSubtotal());
        }

        // Storing goes through setSubtotal, which keeps BigDecimal's scale: 1.50 + 2.50 is stored
        // as "4.00".
        setSubtotal(subtotal);
    }

    /**
     * Grand total is subtotal - additional discount + shipping cost, from the stored subtotal, so
     * recalculate the subtotal first. For example, 100000 - 10000 + 20000 gives 110000.
     */
    public void calculateGrandTotal() {
        // additionalCost is not part of this sum. A negative result is stored as it is: a discount
        // of 150000 against a subtotal of 100000 and shipping of 20000 gives -30000.
        setGrandTotal(getSubtotal().subtract(getAdditionalDiscount()).add(getShippingCost()));
    }

    public String getGuid() {
        return this.guid;
    }

    public String getCoupon() {
        return this.coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getShippingCode() {
        return this.shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getShippingService() {
        return this.shippingService;
    }

    public void setShippingService(String shippingService) {
        this.shippingService = shippingService;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public Integer getShippingProvinceId() {
        return this.shippingProvinceId;
    }

    public void setShippingProvinceId(Integer shippingProvinceId) {
        this.shippingProvinceId = shippingProvinceId;
    }

    public Integer getShippingCityId() {
        return this.shippingCityId;
    }

    public void setShippingCityId(Integer shippingCityId) {
        this.shippingCityId = shippingCityId;
    }

    public Integer getShippingSubdistrictId() {
        return this.shippingSubdistrictId;
    }

    public void setShippingSubdistrictId(Integer shippingSubdistrictId) {
        this.shippingSubdistrictId = shippingSubdistrictId;
    }

    /**
     * The stored text is parsed on every call, so the value is only as current as the last set or
     * calculate call. Text that BigDecimal cannot parse throws here: "" gives
     * NumberFormatException and null gives NullPointerException.
     */
    public BigDecimal getSubtotal() {
        return new BigDecimal(this.subtotalString);
    }

    /**
     * toString() can use exponent form, so new BigDecimal("1E+3") is stored as "1E+3", and the
     * getter parses it back to the same value. A null argument throws before anything is stored.
     */
    public void setSubtotal(BigDecimal subtotal) {
        this.subtotalString = subtotal.toString();
    }

    public BigDecimal getAdditionalDiscount() {
        return new BigDecimal(this.additionalDiscountString);
    }

    public void setAdditionalDiscount(BigDecimal additionalDiscount) {
        this.additionalDiscountString = additionalDiscount.toString();
    }

    public BigDecimal getShippingCost() {
        return new BigDecimal(this.shippingCostString);
    }

    public void setShippingCost(BigDecimal shippingCost) {
        this.shippingCostString = shippingCost.toString();
    }

    /**
     * No method in this class writes additionalCostString, so this returns what Realm loaded, or 0
     * for a new cart.
     */
    public BigDecimal getAdditionalCost() {
        return new BigDecimal(this.additionalCostString);
    }

    public BigDecimal getGrandTotal() {
        return new BigDecimal(this.grandTotalString);
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotalString = grandTotal.toString();
    }

    /**
     * This is the live list, not a copy; items added or removed here are what calculateSubtotal
     * later sums.
     */
    public RealmList<CartItem> getCartItems() {
        return this.cartItems;
    }

    public void setCartItems(RealmList<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public String getBillingGuid() {
        return this.billingGuid;
    }

    public void setBillingGuid(String billingGuid) {
        this.billingGuid = billingGuid;
    }

    public String getShippingGuid() {
        return this.shippingGuid;
    }

    public void setShippingGuid(String shippingGuid) {
        this.shippingGuid = shippingGuid;
    }

    public String getPaymentGuid() {
        return this.paymentGuid;
    }

    public void setPaymentGuid(String paymentGuid) {
        this.paymentGuid = paymentGuid;
    }

    public Billing getBilling() {
        return this.billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public Shipping getShipping() {
        return this.shipping;
    }

    public void setShipping(Shipping shipping) {
        this.shipping = shipping;
    }

    public CartPayment getCartPayment() {
        return this.cartPayment;
    }

    public void setCartPayment(CartPayment cartPayment) {
        this.cartPayment = cartPayment;
    }

    public Date getTransactionDate() {
        return this.transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Boolean getTransactionFromThisDevice() {
        return this.transactionFromThisDevice;
    }

    public void setTransactionFromThisDevice(Boolean transactionFromThisDevice) {
        this.transactionFromThisDevice = transactionFromThisDevice;
    }
}
