/*
 * Declares the Retrofit GET on the "subdistrict" path, sending the city id as the "city" query
 * parameter and expecting a GSONRoot body.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Subdistrict;

import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubdistrictServiceInterface {

    @GET("subdistrict")
    Call<GSONRoot> fetchAllDataSubdistricts(@Query("city") Integer city);

}
