/*
 * Declares the three GET endpoints as Retrofit calls, relative to the base URL of the Retrofit
 * instance that creates them; each QueryMap entry becomes a query parameter, and two calls fill
 * productId in the path.
 */
package com.talranix.blossom.Retrofit.Product;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ProductServiceInterface {

    @GET("products")
    Call<ArrayList<GSONProduct>> fetchAllDataProducts(@QueryMap Map<String, String> queryParameters);

    @GET("products/{productId}")
    Call<GSONProduct> fetchDataProduct(@Path("productId") Integer productId, @QueryMap Map<String, String> queryParameters);

    @GET("products/{productId}/variations")
    Call<ArrayList<GSONVariation>> fetchAllDataProductVariations(@Path("productId") Integer productId, @QueryMap Map<String, String> queryParameters);
}
