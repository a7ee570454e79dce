/*
 * Retrofit GET of the "province" endpoint, returning the common wrapped root.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Province;

import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProvinceServiceInterface {
    @GET("province")
    Call<GSONRoot> fetchAllDataProvinces();
}
