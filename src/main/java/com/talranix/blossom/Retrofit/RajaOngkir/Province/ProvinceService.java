/*
 * Downloads the full province list, stores each province locally and hands the list to a callback.
 * It follows the same sequence as the city fetch: queue the request from a background task, then
 * handle the reply on another background task. Each untyped result is re-read as a typed province,
 * merged with any stored province of the same id and saved to the default Realm. The callback then
 * gets either the list with a null error, or null with an Error.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Province;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Object.Realm.RajaOngkir.Province;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRajaOngkir;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProvinceService {
    public static void fetchDataProvince(Retrofit retrofit, APICallback callback) {
        // The request is created and queued off the calling thread, so fetchDataProvince returns
        // immediately.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ProvinceServiceInterface provinceServiceInterface = retrofit.create(ProvinceServiceInterface.class);
                Call<GSONRoot> req = provinceServiceInterface.fetchAllDataProvinces();
                req.enqueue(new Callback<GSONRoot>() {
                    @Override
                    public void onResponse(Call<GSONRoot> call, final Response<GSONRoot> response) {
                        // The Realm writes and the callback are moved off the thread on which
                        // Retrofit delivers the response.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("ProvinceService", response.toString());
                                if (response.code() == 200) {
                                    GSONRajaOngkir gsonRajaOngkir;
                                    gsonRajaOngkir = response.body().getGsonRajaOngkir();
                                    Gson gsonResponse = new Gson();
                                    // A Gson round trip converts the generic result maps into
                                    // typed GSONProvince objects.
                                    Type type = new TypeToken<ArrayList<GSONProvince>>(){}.getType();
                                    ArrayList<GSONProvince> gsonProvinces = gsonResponse.fromJson(gsonResponse.toJson(gsonRajaOngkir.getResults()), type);
                                    ArrayList<Province> provinceArrayList = new ArrayList<>();

                                    // The Realm instance is opened and closed on this background
                                    // thread, around the save loop.
                                    Realm realm = Realm.getDefaultInstance();
                                    for (GSONProvince gsonProvince: gsonProvinces) {
                                        // A stored province with the same id is fetched first and
                                        // passed to the conversion, and the result is then saved.
                                        Province province = gsonProvince.toProvinceRealmObject(ShippingModel.getProvince(realm, gsonProvince.getProvinceId()));
                                        ShippingModel.saveProvince(realm, province);
                                        provinceArrayList.add(province);
                                    }
                                    realm.close();

                                    if (callback != null) {
                                        callback.callback(provinceArrayList, null);
                                    }
                                } else {
                                    if (callback != null) {
                                        // A non-200 status is passed on as an Error whose message
                                        // is the numeric code.
                                        callback.callback(null, new Error(String.valueOf(response.code())));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<GSONRoot> call, final Throwable t) {
                        // Network or parsing failures reach the callback as an Error holding the
                        // throwable's text.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("ProvinceService", t.toString());
                                if (callback != null) {
                                    callback.callback(null, new Error(t.toString()));
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
