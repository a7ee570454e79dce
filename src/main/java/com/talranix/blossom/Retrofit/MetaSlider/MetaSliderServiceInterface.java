/*
 * Declares a GET on the media path, with every map entry added as a query parameter.
 */
package com.talranix.blossom.Retrofit.MetaSlider;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MetaSliderServiceInterface {
    @GET("media")
    Call<ArrayList<GSONMetaSlider>> fetchAllDatas(@QueryMap Map<String, String> parameters);
}
