/*
 * Declares the Retrofit GET for one product's reviews. productId fills the path segment, and every
 * entry in the map, including the OAuth fields, is sent as a query parameter.
 */
package com.talranix.blossom.Retrofit.Review;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ReviewServiceInterface {

    @GET("products/{productId}/reviews")
    Call<ArrayList<GSONReview>> fetchAllDataReviews(@Path("productId") Integer productId, @QueryMap Map<String, String> params);

}
