/*
 * Requests the subdistricts of one city, turns the results into GSONSubdistrict objects, writes
 * each onto a Realm Subdistrict and hands the list to the caller. The call goes through Retrofit's
 * enqueue, so the result comes back later through the callback. An HTTP code other than 200 or a
 * transport failure instead yields a null list and an Error whose message is the code or the
 * throwable's text.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Subdistrict;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Object.Realm.RajaOngkir.Subdistrict;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRajaOngkir;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubdistrictService {


    /**
     * The retrofit instance must already have a base URL and a converter able to build GSONRoot.
     * apiCallback may be null, in which case the results are only stored.
     */
    public static void fetchDataSubdistrict(Retrofit retrofit, Integer cityId, final APICallback apiCallback) {

        SubdistrictServiceInterface subdistrictServiceInterface = retrofit.create(SubdistrictServiceInterface.class);
        Call<GSONRoot> call = subdistrictServiceInterface.fetchAllDataSubdistricts(cityId);

        call.enqueue(new Callback<GSONRoot>() {
            @Override
            public void onResponse(Call<GSONRoot> call, Response<GSONRoot> response) {

                Log.e("SubdistrictService", response.toString());

                if (response.code() == 200){

                    GSONRajaOngkir gsonRajaOngkir = response.body().getGsonRajaOngkir();

                    Gson gson = new Gson();
                    // The results are serialised back to JSON and parsed again with this
                    // TypeToken. This turns whatever Gson built for the results field into a typed
                    // ArrayList of GSONSubdistrict.
                    Type type = new TypeToken<ArrayList<GSONSubdistrict>>() {}.getType();
                    ArrayList<GSONSubdistrict> gsonSubdistricts = gson.fromJson(gson.toJson(gsonRajaOngkir.getResults()), type);

                    ArrayList<Subdistrict> subdistricts = new ArrayList<>();

                    Realm realm = Realm.getDefaultInstance();

                    for (GSONSubdistrict gsonSubdistrict : gsonSubdistricts) {

                        // Looking up the stored record by subdistrict id first lets the mapper
                        // update that record instead of building a fresh object, so refetching a
                        // city reuses existing entries.
                        Subdistrict exSubdistrict = ShippingModel.getSubdistrict(realm, gsonSubdistrict.getSubdistrictId());
                        Subdistrict subdistrict = gsonSubdistrict.toSubdistrictRealmObject(exSubdistrict);

                        ShippingModel.saveSubdistrict(realm, subdistrict);
                        subdistricts.add(subdistrict);

                    }

                    // The Realm is closed after the loop and before the callback runs.
                    realm.close();

                    if (apiCallback != null){
                        apiCallback.callback(subdistricts, null);
                    }

                } else {

                    if (apiCallback != null){
                        // The status code becomes the error message, so a 404 reply gives
                        // Error("404").
                        apiCallback.callback(null, new Error(String.valueOf(response.code())));
                    }

                }

            }

            @Override
            public void onFailure(Call<GSONRoot> call, Throwable t) {

                Log.e("SubdistrictService", t.toString());

                if (apiCallback != null){
                    apiCallback.callback(null, new Error(t.toString()));
                }

            }
        });

    }

}
