/*
 * Realm-stored subdistrict record keyed by subdistrictId that names its city and province by
 * integer id rather than by linked object, so lookups across them go through those keys.
 */
package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Subdistrict extends RealmObject {

    @Required
    @PrimaryKey
    private Integer subdistrictId;

    @Required
    private Integer provinceId;

    @Required
    private Integer cityId;

    private String name;

    private String type;

    /** Default constructor **/
    public Subdistrict() {
        // The key defaults to 0, so two subdistricts left at the default would collide on the
        // primary key.
        setSubdistrictId(0);
        setProvinceId(0);
        setCityId(0);
        setName("");
        setType("");
    }

    public Integer getSubdistrictId() {
        return subdistrictId;
    }

    public void setSubdistrictId(Integer subdistrictId) {
        this.subdistrictId = subdistrictId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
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
}
