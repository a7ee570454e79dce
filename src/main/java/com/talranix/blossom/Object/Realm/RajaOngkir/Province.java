/*
 * Realm-stored province record keyed by provinceId and holding only a name; City and Subdistrict
 * point to it through that integer id.
 */
package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Province extends RealmObject {

    @Required
    @PrimaryKey
    private Integer provinceId;

    private String name;

    /** Default constructor **/
    public Province() {
        // The @Required key starts at 0 and the name starts empty, so neither field is null.
        setName("");
        setProvinceId(0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
