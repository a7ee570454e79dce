/*
 * Works with the customers endpoint. fetchDataUser looks up the stored profile's email, requests
 * the matching customers and writes the first one over the local profile in Realm. register sends
 * a new customer's details. Both take the unsigned URL and method from a cloned request, sign the
 * query map through getOAuthParameter and enqueue the call. Each reports only success or failure
 * through a SimpleCallback that may be null.
 */
package com.talranix.blossom.Retrofit.User;

import android.util.Log;

import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Plain.RegisterUser;
import com.talranix.blossom.Object.Realm.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserService {

    /**
     * Success means a 200 reply with at least one customer. An empty list, any other status or a
     * transport failure all report onFailure.
     */
    public static void fetchDataUser(final SimpleCallback simpleCallback) {

        UserServiceInterface userServiceInterface = GlobalNetwork.getRetrofit().create(UserServiceInterface.class);

        TreeMap<String, String> newParams = new TreeMap<>();
        Call<ArrayList<GSONUser>> call = userServiceInterface.fetchDataUser(newParams);

        // Clones are used so that reading the URL and method does not consume the call that is
        // enqueued below.
        String url = call.clone().request().url().toString();
        String method = call.clone().request().method();

        // The Realm is opened only to read the profile's email and is closed before the request
        // goes out. A profile must already be stored, because user is dereferenced below without a
        // check.
        Realm realm = Realm.getDefaultInstance();

        User user = UserModel.getUserProfile(realm);

        realm.close();

        // The email goes into the map the call already holds, so it is sent as a query parameter.
        // The URL captured above was read before it was added.
        newParams.put("email", user.getEmailAddress());
        newParams = GlobalNetwork.getOAuthParameter(newParams, url, method);

        call.enqueue(new Callback<ArrayList<GSONUser>>() {
            @Override
            public void onResponse(Call<ArrayList<GSONUser>> call, Response<ArrayList<GSONUser>> response) {

                Log.e("UserService", response.toString());

                if (response.code() == 200){

                    ArrayList<GSONUser> gsonUsers = response.body();

                    // Only the first customer in the list is used, so when several match the
                    // email, the rest are ignored.
                    if (gsonUsers.size() > 0) {

                        Realm _realm = Realm.getDefaultInstance();

                        // Passing the stored profile to the mapper updates that record instead of
                        // adding a second user.
                        User exUser = UserModel.getUserProfile(_realm);
                        User user = gsonUsers.get(0).toUserRealmObject(exUser);

                        UserModel.saveUser(_realm, user);

                        _realm.close();

                        if (simpleCallback != null){
                            simpleCallback.onSuccess();
                        }

                    } else {

                        if (simpleCallback != null){
                            simpleCallback.onFailure();
                        }

                    }

                } else {

                    if (simpleCallback != null){
                        simpleCallback.onFailure();
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<GSONUser>> call, Throwable t) {

                Log.e("UserService", t.toString());

                if (simpleCallback != null){
                    simpleCallback.onFailure();
                }

            }
        });

    }

    /**
     * The four registration fields are added to the same map the call holds after the signing URL
     * is taken, so they travel as query parameters. The response body is never read.
     */
    public static void register(RegisterUser registerUser, final SimpleCallback simpleCallback) {

        UserServiceInterface userServiceInterface = GlobalNetwork.getRetrofit().create(UserServiceInterface.class);

        TreeMap<String, String> newParams = new TreeMap<>();
        Call<GSONUser> call = userServiceInterface.register(newParams);

        String url = call.clone().request().url().toString();
        String method = call.clone().request().method();

        newParams.put("email", registerUser.getEmail());
        newParams.put("first_name", registerUser.getFirstName());
        newParams.put("last_name", registerUser.getLastName());
        newParams.put("password", registerUser.getPassword());
        newParams = GlobalNetwork.getOAuthParameter(newParams, url, method);

        call.enqueue(new Callback<GSONUser>() {
            @Override
            public void onResponse(Call<GSONUser> call, Response<GSONUser> response) {

                // The request URL carries the password as a query parameter, so only the status code is logged
                Log.e("UserService", String.valueOf(response.code()));

                // Both 200 and 201 count as success, and every other code is reported as failure.
                if (response.code() == 200 || response.code() == 201){

                    if (simpleCallback != null){
                        simpleCallback.onSuccess();
                    }

                } else {

                    if (simpleCallback != null){
                        simpleCallback.onFailure();
                    }

                }

            }

            @Override
            public void onFailure(Call<GSONUser> call, Throwable t) {

                Log.e("UserService", t.toString());

                if (simpleCallback != null){
                    simpleCallback.onFailure();
                }

            }
        });

    }

}
