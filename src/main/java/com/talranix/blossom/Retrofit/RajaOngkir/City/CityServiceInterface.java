/*
 * Retrofit GET of the "city" endpoint, returning the common wrapped root.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.City;

import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CityServiceInterface {
    @GET("city")
    Call<GSONRoot> fetchAllDataCities();
}
