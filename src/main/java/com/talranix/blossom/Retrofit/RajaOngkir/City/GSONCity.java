/*
 * Maps a RajaOngkir city as Gson reads it onto a stored City, filling the one passed in or a new
 * one. The getters turn a missing province id into 0 and missing text into "", while the city id
 * is passed on as read, which may be null.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.City;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.RajaOngkir.City;

/**
 * Gson shape of a RajaOngkir city. The type is "Kota" or "Kabupaten".
 */
public class GSONCity {

    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("province_id")
    private Integer provinceId;
    @SerializedName("type")
    private String type;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Passing a stored City updates that same object and overwrites only its five fields; null
     * makes a new City.
     */
    public City toCityRealmObject(City city) {
        if (city == null) {
            city = new City();
        }
        city.setCityId(this.getCityId());
        city.setProvinceId(this.getProvinceId());
        city.setName(this.getCityName());
        city.setType(this.getType());
        city.setPostalCode(this.getPostalCode());
        return city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getProvinceId() {
        return (provinceId != null) ? provinceId : 0;
    }

    public String getType() {
        return (type != null) ? type : "";
    }

    public String getCityName() {
        return (cityName != null) ? cityName : "";
    }

    public String getPostalCode() {
        return (postalCode != null) ? postalCode : "";
    }
}
