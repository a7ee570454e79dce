/*
 * Declares one form-encoded POST to the token path; each map entry becomes a form field.
 */
package com.talranix.blossom.Retrofit.Login;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginServiceInterface {
    @FormUrlEncoded
    @POST("token")
    Call<GSONLoginUser> login(@FieldMap Map<String, String> parameters);
}
