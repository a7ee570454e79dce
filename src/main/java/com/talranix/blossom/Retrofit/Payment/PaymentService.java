/*
 * Fetches every payment gateway from the remote API page by page, saves each one to the default
 * Realm and gathers them all into one list for the callback. fetchDataPayments builds a Retrofit
 * call on a background task and signs the page query through GlobalNetwork. When a page comes back
 * full, it raises the page number in the shared PageParameter and calls itself again with the same
 * list. Responses are handled on another background task, so the callback runs off the main thread
 * with either the collected list or a null list and an Error.
 */
package com.talranix.blossom.Retrofit.Payment;

import android.os.AsyncTask;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.Retrofit.PageParameter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentService {

    /**
     * savedPayments is the single accumulator for all pages, and pageParameter is changed in
     * place, so both end up holding the last state.
     */
    public static void fetchDataPayments(final ArrayList<Payment> savedPayments, final PageParameter pageParameter, final APICallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final PaymentServiceInterface psi = GlobalNetwork.getRetrofit().create(PaymentServiceInterface.class);

                final TreeMap<String, String> parameters = new TreeMap<>();

                // The map goes into the call while it is still empty. The URL and method are read
                // from clones, so the original call stays unbuilt, and the paging and signing
                // entries added to the same map later still reach the request that enqueue sends.
                Call<ArrayList<GSONPayment>> call = psi.fetchAllDataPayments(parameters);

                // url parameter
                String url = call.clone().request().url().toString();
                String method = call.clone().request().method();

                parameters.put("per_page", pageParameter.getPerPage().toString());
                parameters.put("page", pageParameter.getPage().toString());

                GlobalNetwork.getOAuthParameter(parameters, url, method);

                call.enqueue(new Callback<ArrayList<GSONPayment>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONPayment>> retrofitCall , final Response<ArrayList<GSONPayment>> response) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("PaymentService", response.toString());

                                if (response.code() == 200) {

                                    ArrayList<GSONPayment> listGSONData = response.body();

                                    // An empty page ends the paging. With 20 payments and 10 per
                                    // page, pages 1 and 2 are full, page 3 comes back empty, and
                                    // the callback gets all 20.
                                    if (listGSONData.size() == 0) {
                                        if (callback != null) {
                                            callback.callback(savedPayments, null);
                                        }
                                    }
                                    else {

                                        Realm realm = Realm.getDefaultInstance();

                                        for (GSONPayment item : listGSONData) {
                                            // Each JSON item is copied onto whatever PaymentModel
                                            // finds for its id, then saved and appended to the
                                            // shared list.
                                            Payment data = item.toPaymentRealmObject(PaymentModel.getPayment(realm, item.getId()));

                                            PaymentModel.savePayment(realm, data);
                                            savedPayments.add(data);
                                        }

                                        realm.close();

                                        // A short page is the last one. With 25 payments and 10
                                        // per page, page 3 holds 5 items and the callback gets 25.
                                        // A full page moves to the next page number instead.
                                        if (listGSONData.size() < pageParameter.getPerPage()) {
                                            if (callback != null) {
                                                callback.callback(savedPayments, null);
                                            }
                                        }
                                        else {
                                            pageParameter.setPage(pageParameter.getPage() + 1);
                                            PaymentService.fetchDataPayments(savedPayments, pageParameter, callback);
                                        }
                                    }
                                }
                                else {
                                    // Any status other than 200 reports a null list and the bare
                                    // status code as the Error message, such as "404". Payments
                                    // saved from earlier pages stay in Realm.
                                    if (callback != null) {
                                        callback.callback(null, new Error(String.valueOf(response.code())));
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<ArrayList<GSONPayment>> retrofitCall, final Throwable t) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("PaymentService", t.toString());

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
