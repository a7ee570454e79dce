package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Realm-stored product attribute, such as a colour or size, with its options. attributeId is the
 * shop's attribute id and the primary key, so products sharing an attribute id share one row.
 */
@SuppressWarnings("unused")
public class Attribute extends RealmObject {

    @PrimaryKey
    @Required
    private Integer attributeId;
    private String name;
    @Required
    private Integer position;
    @Required
    private Boolean visible;
    /**
     * True when the attribute is used to make variations.
     */
    @Required
    private Boolean variation;
    private RealmList<AttributeOption> options;

    public Attribute() {
        this.attributeId = 0;
        this.name = "";
        this.position = 0;
        this.visible = false;
        this.variation = false;
        this.options = new RealmList<>();
    }

    public void setAttributeId(Integer attributeId) {
        this.attributeId = attributeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setVariation(Boolean variation) {
        this.variation = variation;
    }

    public RealmList<AttributeOption> getOptions() {
        return this.options;
    }

    public void setOptions(RealmList<AttributeOption> options) {
        this.options = options;
    }
}
