/*
 * Maps one attribute entry of a product variation from JSON, read through Gson's SerializedName
 * keys, and turns it into a Realm Attribute. The getters replace missing position, visible and
 * variation values with 0 and false. toAttributeRealmObject copies those defaulted values into the
 * Attribute and wraps the single option string in a one-element option list.
 */
package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.AttributeOption;

import io.realm.RealmList;

public class GSONVariationAttribute {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private Integer position;

    @SerializedName("visible")
    private Boolean visible;

    @SerializedName("variation")
    private Boolean variation;

    /**
     * A variation attribute carries one chosen option as a plain string, not a list.
     */
    @SerializedName("option")
    private String option;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPosition() {
        // A missing position reads as 0, so the Attribute never receives null here.
        return position != null ? position : 0;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getVisible() {
        // Missing visible and variation flags read as false.
        return visible != null ? visible : false;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVariation() {
        return variation != null ? variation : false;
    }

    public void setVariation(Boolean variation) {
        this.variation = variation;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * Fills attributeRealmObject, or a new Attribute when given null, and returns it. Example:
     * JSON with name Color and option Red, and no position, gives name Color, position 0, visible
     * false, variation false and options [Red].
     */
    public Attribute toAttributeRealmObject(Attribute attributeRealmObject) {

        if (attributeRealmObject == null) {
            attributeRealmObject = new Attribute();
        }

        // id and name pass through as-is and may be null; the other three go through the
        // defaulting getters.
        attributeRealmObject.setAttributeId(this.getId());
        attributeRealmObject.setName(this.getName());
        attributeRealmObject.setPosition(this.getPosition());
        attributeRealmObject.setVisible(this.getVisible());
        attributeRealmObject.setVariation(this.getVariation());

        // A fresh list replaces whatever options a reused Attribute had, so only the current
        // option remains.
        RealmList<AttributeOption> realmListAttributeOption = new RealmList<>();

        AttributeOption attributeOptionRealmObject = new AttributeOption();
        // The option is added even when null, giving a single entry with a null name.
        attributeOptionRealmObject.setName(this.getOption());

        realmListAttributeOption.add(attributeOptionRealmObject);

        attributeRealmObject.setOptions(realmListAttributeOption);

        return attributeRealmObject;
    }
}
