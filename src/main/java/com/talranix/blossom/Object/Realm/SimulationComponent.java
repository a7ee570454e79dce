package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Realm-stored component of a Simulation or a SimulationTemplate: a category and the products
 * chosen for it (none in a template).
 */
@SuppressWarnings("unused")
public class SimulationComponent extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new component, so saving a simulation again updates its
     * components instead of adding copies.
     */
    @PrimaryKey
    private String guid;
    @Required
    private Integer categoryId;
    private Category category;
    private RealmList<SimulationProduct> products;
    /**
     * Written only by calculateSubtotal; it must stay parseable by new BigDecimal.
     */
    private String subtotalString;

    public SimulationComponent() {
        this.guid = UUID.randomUUID().toString();
        this.categoryId = 0;
        this.products = new RealmList<>();
        this.subtotalString = "0";
    }

    // SPECIAL
    /**
     * Subtotal is the sum of the product subtotals, so recalculate the products first.
     */
    public void calculateSubtotal() {
        BigDecimal subtotal = BigDecimal.ZERO;

        for (SimulationProduct product : this.products) {
            subtotal = subtotal.add(product.getSubtotal());
        }

        this.subtotalString = subtotal.toString();
    }

    public String getGuid() {
        return this.guid;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public RealmList<SimulationProduct> getProducts() {
        return this.products;
    }

    public BigDecimal getSubtotal() {
        return new BigDecimal(this.subtotalString);
    }
}
