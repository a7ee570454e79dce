package com.talranix.blossom.Retrofit.RajaOngkir.Province;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.RajaOngkir.Province;

/**
 * Gson shape of a RajaOngkir province. RajaOngkir sends the id as text ("1"), which Gson reads
 * into the Integer.
 */
public class GSONProvince {

    @SerializedName("province_id")
    private Integer provinceId;
    @SerializedName("province")
    private String province;

    public Province toProvinceRealmObject(Province province) {
        if (province == null) {
            province = new Province();
        }
        province.setProvinceId(this.getProvinceId());
        province.setName(this.getProvince());
        return province;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return (province != null) ? province : "";
    }
}
