package com.talranix.blossom.Object.Plain;

import java.math.BigDecimal;

/**
 * A coupon code and the discount it gives, stored on the cart as its coupon and additional
 * discount. Starts with an empty code and a zero amount.
 */
public class Coupon {

    private String code;
    private BigDecimal amount;

    public Coupon() {
        this.code = "";
        this.amount = BigDecimal.ZERO;
    }

    public String getCode() {
        return code;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
