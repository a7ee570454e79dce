/*
 * Pulls products and their variations from the remote endpoints in ProductServiceInterface, stores
 * each one through ProductModel in the default Realm, and reports the gathered list to an
 * APICallback. Each method builds its call and query map on an AsyncTask background thread, passes
 * the map to GlobalNetwork.getOAuthParameter, enqueues the call, and moves each response or
 * failure back onto AsyncTask. The paged methods call themselves once per full page, sharing one
 * result list and changing the caller's PageParameter, and stop at the first short or empty page.
 * A failure or any non-200 code ends the chain with a null list and an Error.
 */
package com.talranix.blossom.Retrofit.Product;

import android.os.AsyncTask;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Retrofit.PageParameter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductService {

    /**
     * Fetches published products page by page from the PageParameter's current page and calls back
     * once with every saved product. Example with perPage 10 and 25 products: pages 1 and 2 return
     * 10 each and recurse, page 3 returns 5, under 10, so the callback gets 25. With exactly 20,
     * page 3 comes back empty and the empty-page branch ends the chain.
     */
    public static void fetchDataProducts(final ArrayList<Product> savedProducts, final PageParameter pageParameterArg, final APICallback callback) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // A new service proxy is created on every call, including each page of the
                // recursion.
                ProductServiceInterface productServiceInterface = GlobalNetwork.getRetrofit().create(ProductServiceInterface.class);

                final TreeMap<String, String> queryParameters = new TreeMap<>();
                // The call is created while the map is still empty; Retrofit keeps the map object
                // and reads its entries only when a request is built.
                final Call<ArrayList<GSONProduct>> arrayListProductsCall = productServiceInterface.fetchAllDataProducts(queryParameters);
                // Each clone builds its own request from the empty map, so url is the bare
                // endpoint with no query string, and the original call is left unbuilt for
                // enqueue.
                final String url = arrayListProductsCall.clone().request().url().toString();
                final String method = arrayListProductsCall.clone().request().method();

                // These keys go in after url and method were read but before enqueue builds the
                // real request, so they are sent yet absent from url; the TreeMap keeps keys
                // sorted by name.
                queryParameters.put("per_page", pageParameterArg.getPerPage().toString());
                queryParameters.put("page", pageParameterArg.getPage().toString());
                queryParameters.put("status", "publish");

                // Gets the filled map with the bare url and method; whatever it puts into the map
                // is sent with the enqueued request.
                GlobalNetwork.getOAuthParameter(queryParameters, url, method);

                // enqueue returns at once; the rest of the work happens in these callbacks.
                arrayListProductsCall.enqueue(new Callback<ArrayList<GSONProduct>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONProduct>> call, Response<ArrayList<GSONProduct>> response) {

                        // The handling runs on AsyncTask's background executor, so the Realm
                        // writes and the APICallback run off the main thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                // Every response is logged at error level, successful ones
                                // included.
                                Log.e("ProductService", response.toString());

                                // Only code 200 counts as success; any other code, even another
                                // 2xx, ends the chain with a null list and the code as the Error
                                // message, while products stored from earlier pages stay stored.
                                if (response.code() == 200) {

                                    ArrayList<GSONProduct> arrayListProductsResponse = response.body();

                                    // An empty page ends paging with the products gathered so far;
                                    // this is the exit when the total is an exact multiple of
                                    // perPage or when nothing matches.
                                    if (arrayListProductsResponse.size() == 0) {
                                        if (callback != null) callback.callback(savedProducts, null);
                                    } else {

                                        // The Realm instance is opened on this worker thread,
                                        // since Realm instances belong to the thread that opened
                                        // them, and is closed once the page is stored.
                                        Realm realm = Realm.getDefaultInstance();
                                        for (GSONProduct productGSONArg : arrayListProductsResponse) {

                                            // The stored product with the same id, if any, is
                                            // looked up and passed with the realm into the
                                            // conversion before saving.
                                            Product productRealmObject = productGSONArg.toProductRealmObject(realm, ProductModel.getProduct(realm, productGSONArg.getId()));
                                            ProductModel.saveProduct(realm, productRealmObject);

                                            savedProducts.add(productRealmObject);
                                        }
                                        realm.close();

                                        // A page shorter than perPage is taken as the last page.
                                        if (arrayListProductsResponse.size() < pageParameterArg.getPerPage()) {
                                            if (callback != null) callback.callback(savedProducts, null);
                                        } else {

                                            // Full page received, request the next one
                                            pageParameterArg.setPage(pageParameterArg.getPage() + 1);

                                            // The same list and the same PageParameter object go
                                            // to the next round, so results build up across pages
                                            // and the caller's PageParameter is left on the last
                                            // page requested.
                                            fetchDataProducts(savedProducts, pageParameterArg, callback);
                                        }
                                    }
                                } else {
                                    if (callback != null) callback.callback(null, new Error(String.valueOf(response.code())));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GSONProduct>> call, Throwable t) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                // Transport and parsing failures arrive here instead of
                                // onResponse.
                                Log.e("ProductService", t.toString());

                                // The callback gets a null list and the throwable's text, even
                                // when earlier pages were already saved.
                                if (callback != null) callback.callback(null, new Error(t.toString()));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs the same paging loop as fetchDataProducts, with an after filter added; the same
     * mostRecentModifiedDateTime goes to every page, so only the page number changes between
     * rounds.
     */
    public static void fetchNewDataProducts(final DateTime mostRecentModifiedDateTime, final ArrayList<Product> savedProducts, final PageParameter pageParameterArg, final APICallback callback) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                ProductServiceInterface productServiceInterface = GlobalNetwork.getRetrofit().create(ProductServiceInterface.class);

                final TreeMap<String, String> queryParameters = new TreeMap<>();
                final Call<ArrayList<GSONProduct>> arrayListProductsCall = productServiceInterface.fetchAllDataProducts(queryParameters);
                final String url = arrayListProductsCall.clone().request().url().toString();
                final String method = arrayListProductsCall.clone().request().method();

                queryParameters.put("per_page", pageParameterArg.getPerPage().toString());
                queryParameters.put("page", pageParameterArg.getPage().toString());
                queryParameters.put("status", "publish");
                // Joda's DateTime.toString gives ISO 8601 text with its offset; a null
                // mostRecentModifiedDateTime throws here on the background thread before any
                // request is sent.
                queryParameters.put("after", mostRecentModifiedDateTime.toString());
                queryParameters.put("column", "post_modified");

                GlobalNetwork.getOAuthParameter(queryParameters, url, method);

                arrayListProductsCall.enqueue(new Callback<ArrayList<GSONProduct>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONProduct>> call, Response<ArrayList<GSONProduct>> response) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", response.toString());

                                if (response.code() == 200) {

                                    ArrayList<GSONProduct> arrayListProductsResponse = response.body();

                                    // Empty and short pages end the loop just as in
                                    // fetchDataProducts.
                                    if (arrayListProductsResponse.size() == 0) {
                                        if (callback != null) callback.callback(savedProducts, null);
                                    } else {

                                        Realm realm = Realm.getDefaultInstance();
                                        for (GSONProduct productGSONArg : arrayListProductsResponse) {

                                            Product productRealmObject = productGSONArg.toProductRealmObject(realm, ProductModel.getProduct(realm, productGSONArg.getId()));
                                            ProductModel.saveProduct(realm, productRealmObject);

                                            savedProducts.add(productRealmObject);
                                        }
                                        realm.close();

                                        if (arrayListProductsResponse.size() < pageParameterArg.getPerPage()) {
                                            if (callback != null) callback.callback(savedProducts, null);
                                        } else {

                                            // Full page received, request the next one
                                            pageParameterArg.setPage(pageParameterArg.getPage() + 1);

                                            // Recursion passes the same timestamp, list and
                                            // PageParameter.
                                            fetchNewDataProducts(mostRecentModifiedDateTime, savedProducts, pageParameterArg, callback);
                                        }
                                    }
                                } else {
                                    if (callback != null) callback.callback(null, new Error(String.valueOf(response.code())));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GSONProduct>> call, Throwable t) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", t.toString());

                                if (callback != null) callback.callback(null, new Error(t.toString()));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Fetches one product by productArg's id with no paging, stores it, appends it to savedProduct
     * and calls back with that list; only getProductId is read from productArg.
     */
    public static void fetchDataProduct(final Product productArg, final ArrayList<Product> savedProduct, final APICallback callback) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                ProductServiceInterface productServiceInterface = GlobalNetwork.getRetrofit().create(ProductServiceInterface.class);

                final TreeMap<String, String> queryParameters = new TreeMap<>();
                // The id fills the productId path segment; the map holds no paging or status keys,
                // only what getOAuthParameter adds.
                final Call<GSONProduct> singleProductCall = productServiceInterface.fetchDataProduct(productArg.getProductId(), queryParameters);
                final String url = singleProductCall.clone().request().url().toString();
                final String method = singleProductCall.clone().request().method();

                GlobalNetwork.getOAuthParameter(queryParameters, url, method);

                singleProductCall.enqueue(new Callback<GSONProduct>() {
                    @Override
                    public void onResponse(Call<GSONProduct> call, Response<GSONProduct> response) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", response.toString());

                                if (response.code() == 200) {

                                    Realm realm = Realm.getDefaultInstance();

                                    GSONProduct productGSONResponse = response.body();

                                    // The id in the response, not productArg's, picks the stored
                                    // product to update.
                                    Product productRealmObject = productGSONResponse.toProductRealmObject(realm, ProductModel.getProduct(realm, productGSONResponse.getId()));

                                    ProductModel.saveProduct(realm, productRealmObject);

                                    savedProduct.add(productRealmObject);

                                    realm.close();

                                    // The callback gets the caller's list with this product
                                    // appended, so any entries already in it are kept.
                                    if (callback != null) callback.callback(savedProduct, null);

                                } else {
                                    if (callback != null) callback.callback(null, new Error(String.valueOf(response.code())));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<GSONProduct> call, Throwable t) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", t.toString());

                                if (callback != null) callback.callback(null, new Error(t.toString()));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Pages through one product's variations like fetchDataProducts but without the status filter;
     * each variation becomes a Product and is saved alongside ordinary products, looked up by the
     * variation's own id.
     */
    public static void fetchDataProductVariations(final Product productArg, final ArrayList<Product> savedVariations, final PageParameter pageParameterArg, final APICallback callback) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                ProductServiceInterface productServiceInterface = GlobalNetwork.getRetrofit().create(ProductServiceInterface.class);

                final TreeMap<String, String> queryParameters = new TreeMap<>();
                final Call<ArrayList<GSONVariation>> arrayListVariationsCall = productServiceInterface.fetchAllDataProductVariations(productArg.getProductId(), queryParameters);
                final String url = arrayListVariationsCall.clone().request().url().toString();
                final String method = arrayListVariationsCall.clone().request().method();

                // Only paging keys are set; unlike the product queries, no status is sent.
                queryParameters.put("per_page", pageParameterArg.getPerPage().toString());
                queryParameters.put("page", pageParameterArg.getPage().toString());

                GlobalNetwork.getOAuthParameter(queryParameters, url, method);

                arrayListVariationsCall.enqueue(new Callback<ArrayList<GSONVariation>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GSONVariation>> call, Response<ArrayList<GSONVariation>> response) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", response.toString());

                                if (response.code() == 200) {

                                    ArrayList<GSONVariation> arrayListVariationsResponse = response.body();

                                    if (arrayListVariationsResponse.size() == 0) {
                                        if (callback != null) callback.callback(savedVariations, null);
                                    } else {

                                        Realm realm = Realm.getDefaultInstance();
                                        for (GSONVariation variationGSONArg : arrayListVariationsResponse) {

                                            // GSONVariation has its own toProductRealmObject, so
                                            // variations are stored as Product objects.
                                            Product productRealmObject = variationGSONArg.toProductRealmObject(realm, ProductModel.getProduct(realm, variationGSONArg.getId()));
                                            ProductModel.saveProduct(realm, productRealmObject);

                                            savedVariations.add(productRealmObject);
                                        }
                                        realm.close();

                                        if (arrayListVariationsResponse.size() < pageParameterArg.getPerPage()) {
                                            if (callback != null) callback.callback(savedVariations, null);
                                        } else {

                                            // Full page received, request the next one
                                            pageParameterArg.setPage(pageParameterArg.getPage() + 1);

                                            // productArg is passed along so every page requests
                                            // the same product's variations.
                                            fetchDataProductVariations(productArg, savedVariations, pageParameterArg, callback);
                                        }
                                    }
                                } else {
                                    if (callback != null) callback.callback(null, new Error(String.valueOf(response.code())));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GSONVariation>> call, Throwable t) {

                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("ProductService", t.toString());

                                if (callback != null) callback.callback(null, new Error(t.toString()));
                            }
                        });
                    }
                });
            }
        });
    }
}
