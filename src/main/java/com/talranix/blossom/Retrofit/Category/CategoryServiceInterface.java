/*
 * Retrofit endpoint for the category list; each options entry becomes a query parameter on GET
 * products/categories.
 */
package com.talranix.blossom.Retrofit.Category;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CategoryServiceInterface {

    @GET("products/categories")
    Call<ArrayList<GSONCategory>> fetchAllDataCategories(@QueryMap Map<String, String> options);
}
