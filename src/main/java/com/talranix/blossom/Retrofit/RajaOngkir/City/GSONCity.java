package com.talranix.blossom.Retrofit.RajaOngkir.City;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.RajaOngkir.City;

/**
 * Gson shape of a RajaOngkir city. The type is "Kota" or "Kabupaten"; the province name is sent
 * too but only its id is stored.
 */
public class GSONCity {

    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("province_id")
    private Integer provinceId;
    @SerializedName("province")
    private String province;
    @SerializedName("type")
    private String type;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("postal_code")
    private String postalCode;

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

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getProvinceId() {
        return (provinceId != null) ? provinceId : 0;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return (province != null) ? province : "";
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getType() {
        return (type != null) ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityName() {
        return (cityName != null) ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPostalCode() {
        return (postalCode != null) ? postalCode : "";
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
