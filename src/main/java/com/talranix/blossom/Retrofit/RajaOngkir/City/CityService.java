/*
 * Downloads the full city list, stores each city locally and hands the list to a callback. The
 * work starts on a background task, and the response is handled on another background task. Under
 * the "rajaongkir" wrapper, each entry of the loosely typed results list is converted into a typed
 * city record. Each record is merged with any stored city of the same id, saved to the default
 * Realm and collected. The callback then receives either the collected list with a null error, or
 * null with an Error.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.City;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Object.Realm.RajaOngkir.City;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRajaOngkir;
import com.talranix.blossom.Retrofit.RajaOngkir.GSONRoot;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CityService {
    public static void fetchDataCity(Retrofit retrofit, APICallback callback) {
        // The interface proxy is created and the request is queued off the calling thread, so
        // fetchDataCity returns at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                CityServiceInterface cityServiceInterface = retrofit.create(CityServiceInterface.class);
                Call<GSONRoot> req = cityServiceInterface.fetchAllDataCities();
                req.enqueue(new Callback<GSONRoot>() {
                    @Override
                    public void onResponse(Call<GSONRoot> call, final Response<GSONRoot> response) {
                        // On Android, Retrofit delivers onResponse on the main thread by default,
                        // so this task moves the Realm writes and the callback onto a background
                        // thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("CityService", response.toString());
                                if (response.code() == 200) {
                                    GSONRajaOngkir gsonRajaOngkir;
                                    gsonRajaOngkir = response.body().getGsonRajaOngkir();
                                    Gson gsonResponse = new Gson();
                                    // results is a raw List, so Gson has already turned its
                                    // entries into generic maps; writing them back to JSON and
                                    // reading them with this TypeToken yields typed GSONCity
                                    // objects.
                                    Type type = new TypeToken<ArrayList<GSONCity>>(){}.getType();
                                    ArrayList<GSONCity> gsonCities = gsonResponse.fromJson(gsonResponse.toJson(gsonRajaOngkir.getResults()), type);
                                    ArrayList<City> cityArrayList = new ArrayList<>();

                                    // A Realm instance is bound to the thread that opened it, so
                                    // one is opened here, inside the background task, and closed
                                    // right after the loop.
                                    Realm realm = Realm.getDefaultInstance();
                                    for (GSONCity gsonCity: gsonCities) {
                                        // Any city already stored under the same id is looked up
                                        // and passed to the conversion before the result is saved,
                                        // so a repeated fetch works from the stored record.
                                        City city = gsonCity.toCityRealmObject(ShippingModel.getCity(realm, gsonCity.getCityId()));
                                        ShippingModel.saveCity(realm, city);
                                        cityArrayList.add(city);
                                    }
                                    realm.close();

                                    // The callback is optional; when it is present, success is
                                    // signalled by a non-null list and a null error.
                                    if (callback != null) {
                                        callback.callback(cityArrayList, null);
                                    }
                                } else {
                                    if (callback != null) {
                                        // Any status other than 200 is reported as an Error whose
                                        // message is just the code, for example "404".
                                        callback.callback(null, new Error(String.valueOf(response.code())));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<GSONRoot> call, final Throwable t) {
                        // Transport failures are reported from a background task too, with the
                        // throwable's text as the Error message.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("CityService", t.toString());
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
