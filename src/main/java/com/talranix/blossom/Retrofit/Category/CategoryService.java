/*
 * Downloads every product category page by page on background threads, merges each page into the
 * default Realm and collects the results in the caller's list. fetchDataCategories sends one
 * request, and each full page makes it call itself for the next page, reusing the same list,
 * PageParameter and callback. The callback runs once on a worker thread with either the collected
 * list or an Error, and is skipped when null.
 */
package com.talranix.blossom.Retrofit.Category;

import android.os.AsyncTask;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Retrofit.PageParameter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryService {

    /**
     * The list and pageParameter are shared by the recursive calls and changed in place. With
     * perPage 10 and pages of 10, 10 and 4 items: three requests, page ends at 3, callback gets 24
     * categories.
     */
    public static void fetchDataCategories(final ArrayList<Category> savedCategories, final PageParameter pageParameter, final APICallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                CategoryServiceInterface csi = GlobalNetwork.getRetrofit().create(CategoryServiceInterface.class);
                Call<ArrayList<GSONCategory>> call;
                String url;
                String method;
                TreeMap<String, String> treeMap = new TreeMap<>();
                call = csi.fetchAllDataCategories(treeMap);
                // URL and method come from clones made before the map has entries, so they
                // describe the bare endpoint; the enqueued request is built later from the same
                // map, including anything getOAuthParameter puts in it.
                url = call.clone().request().url().toString();
                method = call.clone().request().method();
                // The paging entries go in before getOAuthParameter runs, so that call sees them
                // in the map.
                treeMap.put("per_page", pageParameter.getPerPage().toString());
                treeMap.put("page", pageParameter.getPage().toString());
                GlobalNetwork.getOAuthParameter(treeMap, url, method);
                call.enqueue(new Callback<ArrayList<GSONCategory>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONCategory>> call, final Response<ArrayList<GSONCategory>> response) {
                        // Retrofit on Android delivers callbacks on the main thread, so the Realm
                        // work is moved to a background task.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("CategoryService", response.toString());
                                if (response.code() == 200) {
                                    ArrayList<GSONCategory> arrayList = response.body();
                                    if (arrayList.size() == 0) {
                                        if (callback != null) {
                                            callback.callback(savedCategories, null);
                                        }
                                    } else {
                                        // The Realm instance is opened on this worker thread and
                                        // closed before the next page is requested, so each page
                                        // uses and releases its own instance.
                                        Realm realm = Realm.getDefaultInstance();
                                        for (GSONCategory gsonCategory : arrayList) {
                                            Category category = CategoryModel.getCategory(realm, gsonCategory.getId());
                                            // A category already in Realm comes back unchanged;
                                            // only ids not yet stored get a new object built from
                                            // the JSON.
                                            category = gsonCategory.toCategoryRealmObject(category);
                                            CategoryModel.saveCategory(realm, category);
                                            savedCategories.add(category);
                                        }
                                        realm.close();
                                        // A short page means the last page has been reached
                                        if (arrayList.size() < pageParameter.getPerPage()) {
                                            if (callback != null) {
                                                callback.callback(savedCategories, null);
                                            }
                                        } else {
                                            pageParameter.setPage(pageParameter.getPage() + 1);
                                            fetchDataCategories(savedCategories, pageParameter, callback);
                                        }
                                    }
                                }else {
                                    if (callback != null) {
                                        // The message holds only the HTTP status, such as "404";
                                        // categories saved from earlier pages stay in Realm.
                                        callback.callback(null, new Error(String.valueOf(response.code())));
                                    }
                                }
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call<ArrayList<GSONCategory>> call, final Throwable t) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("CategoryService", t.toString());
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
