/*
 * Form-encoded POST to "cost" with origin and destination ids and types, total weight and courier
 * code, returning the shared wrapped root.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CostServiceInterface {
    @FormUrlEncoded
    @POST("cost")
    Call<GSONRoot> getShippingPrices(
            @Field("origin") Integer origin,
            @Field("originType") String originType,
            @Field("destination") Integer destination,
            @Field("destinationType") String destinationType,
            @Field("weight") Integer weight,
            @Field("courier") String courier
    );
}
