/*
 * Holds one product attribute as read from JSON by Gson and copies it onto a Realm Attribute,
 * turning each option string into an AttributeOption.
 */
package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.AttributeOption;

import io.realm.RealmList;

public class GSONAttribute {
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
    @SerializedName("options")
    private String[] options;

    /**
     * Fills the given Attribute, or a new one when it is null, so a stored record is updated in
     * place. The option list is rebuilt on every call: options dropped from the JSON disappear,
     * and a missing options array leaves an empty list.
     */
    public Attribute toAttributeRealmObject(Attribute data) {
        if (data == null) {
            data = new Attribute();
        }

        data.setAttributeId(this.getId());
        data.setName(this.getName());
        data.setPosition(this.getPosition());
        data.setVisible(this.getVisible());
        data.setVariation(this.getVariation());

        RealmList<AttributeOption> _options = new RealmList<>();

        if (this.getOptions() != null) {
            for (String item : this.getOptions()) {
                AttributeOption ao = new AttributeOption();
                ao.setName(item);
                _options.add(ao);
            }
        }

        data.setOptions(_options);

        return data;
    }


    /**
     * Accessor
     */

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

    /**
     * Absent JSON fields read as 0 for position and as false for visible and variation, so the
     * Realm setters never receive null from these getters.
     */
    public Integer getPosition() {
        if (position != null) {
            return position;
        }
        else {
            return 0;
        }
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getVisible() {
        if (visible != null) {
            return visible;
        }
        else {
            return false;
        }
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getVariation() {
        if (variation != null) {
            return variation;
        }
        else {
            return false;
        }
    }

    public void setVariation(Boolean variation) {
        this.variation = variation;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }
}
