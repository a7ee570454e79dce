/*
 * Fetches the reviews of one product with an OAuth-signed GET and maps each onto a Realm Review
 * appended to a caller-supplied list. The request is built and enqueued inside an AsyncTask. Both
 * the response path and the failure path hop to another AsyncTask before touching Realm or calling
 * back, so that work runs on the AsyncTask executor. Reviews are looked up and mapped here but not
 * saved.
 */
package com.talranix.blossom.Retrofit.Review;

import android.os.AsyncTask;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.ReviewModel;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Review;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewService {

    /**
     * savedReviews is changed in place: new reviews are appended after whatever it already holds,
     * and that same list is passed to the callback. The appending happens on an AsyncTask thread.
     */
    public static void fetchDataReviews(Product product, final ArrayList<Review> savedReviews, final APICallback apiCallback) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                ReviewServiceInterface reviewServiceInterface = GlobalNetwork.getRetrofit().create(ReviewServiceInterface.class);

                // The call keeps a reference to this map, and Retrofit reads it when the request
                // is built. Entries added to this same map object before enqueue are therefore
                // sent as query parameters.
                TreeMap<String, String> newParams = new TreeMap<>();
                Call<ArrayList<GSONReview>> call = reviewServiceInterface.fetchAllDataReviews(product.getProductId(), newParams);

                // Reading the request from clones leaves the original call unexecuted so it can
                // still be enqueued. The URL read here has no OAuth fields yet and serves as the
                // signing base.
                String url = call.clone().request().url().toString();
                String method = call.clone().request().method();

                newParams = GlobalNetwork.getOAuthParameter(newParams, url, method);

                call.enqueue(new Callback<ArrayList<GSONReview>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONReview>> call, final Response<ArrayList<GSONReview>> response) {

                        // The response is handed to a background task, so the Realm lookups and
                        // the callback run off the thread Retrofit delivers on.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ReviewService", response.toString());

                                if (response.code() == 200) {

                                    ArrayList<GSONReview> gsonReviews = response.body();
                                    // A 200 reply with a null body still calls back, passing
                                    // savedReviews unchanged.
                                    if (gsonReviews != null) {

                                        Realm realm = Realm.getDefaultInstance();

                                        for (GSONReview gsonReview : gsonReviews) {

                                            // Looking up a stored review by id lets the mapper
                                            // update it rather than create a new one. The result
                                            // is only added to the list.
                                            Review exReview = ReviewModel.getReview(realm, gsonReview.getReviewId());
                                            Review review = gsonReview.toRevieweRealmObject(exReview);

                                            savedReviews.add(review);

                                        }

                                        realm.close();

                                    }

                                    if (apiCallback != null) {
                                        apiCallback.callback(savedReviews, null);
                                    }

                                } else {

                                    if (apiCallback != null) {
                                        // The HTTP status becomes the message, so a 401 reply
                                        // gives Error("401").
                                        apiCallback.callback(null, new Error(String.valueOf(response.code())));
                                    }

                                }

                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<ArrayList<GSONReview>> call, final Throwable t) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ReviewService", t.toString());

                                if (apiCallback != null) {
                                    apiCallback.callback(null, new Error(t.toString()));
                                }

                            }
                        });

                    }
                });

            }
        });

    }

}
