/*
 * Fetches media items matching a slider search from the WordPress media endpoint, merges each with
 * the stored Slider of the same image id, saves the resulting list to Realm and hands it to the
 * callback. Both the request setup and the response handling run on AsyncTask's background
 * executor rather than on the thread Retrofit delivers callbacks on. The Realm work and the
 * callback therefore happen off that thread.
 */
package com.talranix.blossom.Retrofit.MetaSlider;

import android.os.AsyncTask;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.SliderModel;
import com.talranix.blossom.Object.Realm.Slider;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MetaSliderService {

    /**
     * savedSliders is owned by the caller and is appended to, not cleared; whatever it already
     * holds is saved again together with the new entries.
     */
    public static void fetchDatas(final ArrayList<Slider> savedSliders, final APICallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override public void run() {
                MetaSliderServiceInterface metaSliderService = GlobalNetwork.getWordpressRetrofit().create(MetaSliderServiceInterface.class);

                TreeMap<String, String> parametersMap = new TreeMap<>();
                Call<ArrayList<GSONMetaSlider>> fetchMetaSliders = metaSliderService.fetchAllDatas(parametersMap);

                // URL and method are read from clones while the map is still empty, so the URL
                // passed to getOAuthParameter carries no query parameters. Cloning leaves the
                // original call unbuilt, so entries put into the shared map afterwards still reach
                // the request sent by enqueue.
                final String requestURL = fetchMetaSliders.clone().request().url().toString();
                final String requestMethod = fetchMetaSliders.clone().request().method();

                parametersMap.put("search", "[slider]");
                GlobalNetwork.getOAuthParameter(parametersMap, requestURL, requestMethod);

                fetchMetaSliders.enqueue(new Callback<ArrayList<GSONMetaSlider>>() {
                    @Override public void onResponse(Call<ArrayList<GSONMetaSlider>> call, final Response<ArrayList<GSONMetaSlider>> response) {
                        AsyncTask.execute(new Runnable() {
                            @Override public void run() {

                                Log.e("MetaSliderService", response.toString());

                                if (response.code() == 200) {
                                    ArrayList<GSONMetaSlider> metaSliders = response.body();

                                    Realm realm = Realm.getDefaultInstance();

                                    for (GSONMetaSlider metaSlider : metaSliders) {
                                        // Each item is converted together with the stored slider
                                        // that shares its image id, as returned by
                                        // SliderModel.getSlider.
                                        Slider savedSlider = metaSlider.toSliderRealmObject(SliderModel.getSlider(realm, metaSlider.getImageId()));
                                        savedSliders.add(savedSlider);
                                    }
                                    SliderModel.saveSliders(realm, savedSliders);
                                    realm.close();

                                    if (callback != null) {
                                        callback.callback(savedSliders, null);
                                    }
                                } else {
                                    if (callback != null) {
                                        // A non-200 reply yields a null list and an Error whose
                                        // message is the status code, for example "404".
                                        callback.callback(null, new Error(String.valueOf(response.code())));
                                    }
                                }
                            }
                        });
                    }

                    @Override public void onFailure(Call<ArrayList<GSONMetaSlider>> call, final Throwable t) {
                        AsyncTask.execute(new Runnable() {
                            @Override public void run() {

                                Log.e("MetaSliderService", t.toString());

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
