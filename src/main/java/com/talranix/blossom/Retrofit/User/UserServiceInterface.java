/*
 * Declares the two Retrofit calls on the "customers" path. The GET returns a list of customers and
 * the POST returns one. Each sends all of its data as query parameters from the map, with no
 * request body.
 */
package com.talranix.blossom.Retrofit.User;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserServiceInterface {

    @GET("customers")
    Call<ArrayList<GSONUser>> fetchDataUser(@QueryMap Map<String, String> params);

    @POST("customers")
    Call<GSONUser> register(@QueryMap Map<String, String> params);

}
