/*
 * Declares the three order calls: a POST creating an order from a request body, a GET listing
 * orders, and a PUT to one order's path carrying a status body. Each also takes a map whose
 * entries are sent as query parameters.
 */
package com.talranix.blossom.Retrofit.Order;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OrderServiceInterface {
    @POST("orders")
    Call<GSONResponseOrder> create(@QueryMap Map<String, String> parameters, @Body GSONRequestOrder requestOrder);

    @GET("orders")
    Call<ArrayList<GSONResponseOrder>> fetch(@QueryMap Map<String, String> parameters);

    @PUT("orders/{orderId}")
    Call<GSONResponseOrder> updateStatusOnHold(@Path("orderId") Integer orderId, @QueryMap Map<String, String> parameters, @Body GSONRequestUpdateStatus status);
}
