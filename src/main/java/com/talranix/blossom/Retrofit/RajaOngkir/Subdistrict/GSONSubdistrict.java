/*
 * Holds one subdistrict entry as Gson parses it from a response and copies it onto a Realm
 * Subdistrict record. The mapping method either fills a record the caller already has or creates a
 * new one. This lets a stored row be updated in place rather than joined by a second row for the
 * same id.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Subdistrict;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.RajaOngkir.Subdistrict;

public class GSONSubdistrict {

    @SerializedName("subdistrict_id")
    private Integer subdistrictId;
    @SerializedName("province_id")
    private Integer provinceId;
    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("subdistrict_name")
    private String subdisctrictName;
    @SerializedName("type")
    private String type;

    /**
     * Every field is copied as is, so a key missing from the JSON writes null over the target's
     * value. Passing null builds a new Subdistrict. Passing a record looked up by id overwrites
     * that record's fields and returns the same object.
     */
    public Subdistrict toSubdistrictRealmObject(Subdistrict subdistrict) {
        if (subdistrict == null) {
            subdistrict = new Subdistrict();
        }
        subdistrict.setSubdistrictId(this.getSubdistrictId());
        subdistrict.setProvinceId(this.getProvinceId());
        subdistrict.setCityId(this.getCityId());
        subdistrict.setName(this.getSubdisctrictName());
        subdistrict.setType(this.getType());
        return subdistrict;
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

    public String getSubdisctrictName() {
        return subdisctrictName;
    }

    public void setSubdisctrictName(String subdisctrictName) {
        this.subdisctrictName = subdisctrictName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
