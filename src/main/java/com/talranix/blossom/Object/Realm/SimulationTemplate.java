package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

/**
 * Realm-stored simulation template: a name and the categories of its components, without
 * products. updatedAt is stamped on construction.
 */
@SuppressWarnings("unused")
public class SimulationTemplate extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new SimulationTemplate.
     */
    @PrimaryKey
    private String guid;
    private String name;
    private RealmList<SimulationComponent> components;
    private Date updatedAt;

    public SimulationTemplate() {
        this.guid = UUID.randomUUID().toString();
        this.name = "";
        this.components = new RealmList<>();
        this.updatedAt = new GregorianCalendar().getTime();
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
}
