/*
 * Top-level Gson model for every response handled here: the payload sits under the "rajaongkir"
 * key, which is unwrapped to reach the results.
 */
package com.talranix.blossom.Retrofit.RajaOngkir;

import com.google.gson.annotations.SerializedName;

public class GSONRoot {
    @SerializedName("rajaongkir")
    private GSONRajaOngkir gsonRajaOngkir;

    public GSONRajaOngkir getGsonRajaOngkir() {
        return gsonRajaOngkir;
    }

    public void setGsonRajaOngkir(GSONRajaOngkir gsonRajaOngkir) {
        this.gsonRajaOngkir = gsonRajaOngkir;
    }
}
