/*
 * Realm-stored city record keyed by cityId and tied to its province through the integer
 * provinceId; the constructor gives every field a non-null starting value.
 */
package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class City extends RealmObject {

    @Required
    @PrimaryKey
    private Integer cityId;

    @Required
    private Integer provinceId;

    private String name;

    private String type;

    private String postalCode;

    /** Default constructor **/
    public City() {
        // Realm needs this no-argument constructor; the zeros keep both @Required ids non-null
        // until real values are set.
        setCityId(0);
        setProvinceId(0);
        setName("");
        setType("");
        setPostalCode("");
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
