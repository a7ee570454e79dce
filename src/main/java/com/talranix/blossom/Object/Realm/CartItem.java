package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Realm-stored line of a Cart: a product, or a variation of it, with its unit price and quantity.
 */
@SuppressWarnings("unused")
public class CartItem extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new object.
     */
    @PrimaryKey
    private String guid;
    @Required
    private Integer productId;
    private Product product;
    /**
     * 0 when the line has no variation.
     */
    @Required
    private Integer productVariationId;
    private Product productVariation;
    @Required
    private Integer quantity;
    /**
     * These strings must stay parseable by new BigDecimal, which is why they default to "0".
     */
    private String priceString;
    /**
     * Written only by calculateSubtotal, never through a setter.
     */
    private String subtotalString;

    public CartItem() {
        this.guid = UUID.randomUUID().toString();
        this.productId = 0;
        this.productVariationId = 0;
        this.quantity = 0;
        this.priceString = "0";
        this.subtotalString = "0";
    }

    // SPECIAL
    /**
     * Subtotal is price * quantity. Call it after changing either.
     */
    public void calculateSubtotal() {
        this.subtotalString = getPrice().multiply(new BigDecimal(getQuantity())).toString();
    }

    public String getGuid() {
        return this.guid;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Product getProduct() {
        return this.product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getProductVariationId() {
        return this.productVariationId;
    }

    public void setProductVariationId(Integer productVariationId) {
        this.productVariationId = productVariationId;
    }

    public void setProductVariation(Product productVariation) {
        this.productVariation = productVariation;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getPrice() {
        return new BigDecimal(this.priceString);
    }

    public void setPrice(BigDecimal price) {
        this.priceString = price.toString();
    }

    public BigDecimal getSubtotal() {
        return new BigDecimal(this.subtotalString);
    }
}
