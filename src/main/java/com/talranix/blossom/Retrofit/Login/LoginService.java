/*
 * Logs a user in by posting the username and password as form fields to the token endpoint. A 200
 * reply is turned into a User, stored through UserModel and reported as success; any other status,
 * or a transport failure, is reported as failure. The callback may be null, and then the outcome
 * shows only in the log.
 */
package com.talranix.blossom.Retrofit.Login;

import android.util.Log;

import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.User;

import io.realm.Realm;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginService {

    /**
     * Returns at once; the user is stored only later, when the response arrives.
     */
    public static void login(String username, String password, final SimpleCallback callback) {

        LoginServiceInterface loginService = GlobalNetwork.getJWTAuthRetrofit().create(LoginServiceInterface.class);

        TreeMap<String, String> parametersMap = new TreeMap<>();
        parametersMap.put("username", username);
        parametersMap.put("password", password);

        Call<GSONLoginUser> userLogin = loginService.login(parametersMap);
        userLogin.enqueue(new Callback<GSONLoginUser>() {
            @Override public void onResponse(Call<GSONLoginUser> call, Response<GSONLoginUser> response) {

                // Only the status code is logged: the request body carries the credentials as form fields
                Log.e("LoginService", "Response code: " + response.code());

                // Only exactly 200 counts as success, so a rejected login and a network error both
                // reach onFailure and the caller cannot tell them apart.
                if (response.code() == 200) {
                    User user = response.body().toUserRealmObject(null);

                    Realm realm = Realm.getDefaultInstance();
                    UserModel.saveUser(realm, user);
                    realm.close();

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override public void onFailure(Call<GSONLoginUser> call, Throwable t) {

                Log.e("LoginService", t.toString());

                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
