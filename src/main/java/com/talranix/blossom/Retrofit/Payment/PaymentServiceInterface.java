/*
 * Retrofit definition of a GET on payment_gateways, with every query entry taken from the given
 * map.
 */
package com.talranix.blossom.Retrofit.Payment;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PaymentServiceInterface {
    @GET("payment_gateways")
    Call<ArrayList<GSONPayment>> fetchAllDataPayments(@QueryMap Map<String, String> options);
}
