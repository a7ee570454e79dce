package com.talranix.blossom.Object.Plain;

import java.math.BigDecimal;

/**
 * One shipping option: courier code (such as "jne") and name, service (such as "REG") and cost.
 * Strings start as "" and the cost as zero.
 */
public class ShippingPrice {

    private String code;
    private String name;
    private String service;
    private BigDecimal cost;

    public ShippingPrice() {
        this.code = "";
        this.name = "";
        this.service = "";
        this.cost = BigDecimal.ZERO;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }
}
