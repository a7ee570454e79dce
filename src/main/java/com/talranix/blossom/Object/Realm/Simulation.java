package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

/**
 * Realm-stored simulation: a named build list of components, one per category. It is also used
 * unmanaged while it is being edited. An empty name means an unnamed simulation.
 */
@SuppressWarnings("unused")
public class Simulation extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new Simulation.
     */
    @PrimaryKey
    private String guid;
    private String name;
    private RealmList<SimulationComponent> components;
    private Date updatedAt;
    /**
     * Written only by calculateSubtotal; it must stay parseable by new BigDecimal.
     */
    private String subtotalString;

    public Simulation() {
        this.guid = UUID.randomUUID().toString();
        this.name = "";
        this.components = new RealmList<>();
        this.updatedAt = new GregorianCalendar().getTime();
        this.subtotalString = "0";
    }

    // SPECIAL
    /**
     * Subtotal is the sum of the component subtotals, so recalculate the components first.
     */
    public void calculateSubtotal() {
        BigDecimal subtotal = BigDecimal.ZERO;

        for (SimulationComponent component : this.components) {
            subtotal = subtotal.add(component.getSubtotal());
        }

        this.subtotalString = subtotal.toString();
    }

    public String getGuid() {
        return this.guid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<SimulationComponent> getComponents() {
        return this.components;
    }

    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public BigDecimal getSubtotal() {
        return new BigDecimal(this.subtotalString);
    }
}
