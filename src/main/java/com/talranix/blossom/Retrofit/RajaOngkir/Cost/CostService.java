/*
 * Asks the remote cost endpoint for shipping prices for a cart and flattens the answer into
 * ShippingPrice objects. The origin city id comes from GlobalNetwork, and the destination comes
 * from the cart's stored subdistrict or city ids. Those places are resolved from Realm on the
 * caller's thread before anything is sent. The cart weight is summed and scaled, and the form POST
 * is queued. The callback receives either a list of prices with a null error, or null with an
 * Error. It may be called before this method returns if the lookup fails.
 */
package com.talranix.blossom.Retrofit.RajaOngkir.Cost;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.RajaOngkir.City;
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

public class CostService {
    public static void getShippingPrice(Retrofit retrofit, Cart cartObject, APICallback callback) {
        // origin
        Realm realm = Realm.getDefaultInstance();
        // The origin is looked up by the fixed configured city id, so it must already be stored,
        // for example by a previous city fetch.
        City origin = ShippingModel.getCity(realm, GlobalNetwork.rajaOngkirCityID);
        City city = ShippingModel.getCity(realm, cartObject.getShippingCityId());
        Subdistrict subdistrict = ShippingModel.getSubdistrict(realm, cartObject.getShippingSubdistrictId());
        realm.close();

        // A request needs the origin and at least one destination; otherwise the callback gets an
        // Error and no call is made.
        if (origin == null || (city == null && subdistrict == null)) {
            if (callback != null) {
                callback.callback(null, new Error("Origin or destination city not found"));
            }

            return;
        }

        Integer destinationId;
        String destinationType = "city";

        // A stored subdistrict wins over the city. If both ids resolve, the subdistrict id is sent
        // with type "subdistrict". If only the city resolves, the guard above ensures city is
        // non-null here.
        if (subdistrict != null) {
            destinationId = subdistrict.getSubdistrictId();
            destinationType = "subdistrict";
        } else {
            destinationId = city.getCityId();
        }

        // total weight
        Integer weight = 0;
        // Weight is the sum of product weight times quantity. For example, items of weight 2 × 3
        // and 1 × 4 give 10.
        for (CartItem cartItem: cartObject.getCartItems()) {
            Product product = cartItem.getProduct();
            weight += product.getWeight() * cartItem.getQuantity();
        }

        // The sum is multiplied by 1000 before sending, so the total of 10 above is sent as 10000.
        weight *= 1000;

        CostServiceInterface costServiceInterface = retrofit.create(CostServiceInterface.class);
        // The origin type is always "city", and a single fixed courier code is requested.
        Call<GSONRoot> req = costServiceInterface.getShippingPrices(origin.getCityId(), "city", destinationId, destinationType, weight, "jne");
        req.enqueue(new Callback<GSONRoot>() {
            @Override
            public void onResponse(Call<GSONRoot> call, Response<GSONRoot> response) {
                Log.e("CostService", response.toString());
                if (response.code() == 200) {
                    GSONRajaOngkir gsonRajaOngkir;
                    gsonRajaOngkir = response.body().getGsonRajaOngkir();
                    Gson gsonResponse = new Gson();
                    Type type = new TypeToken<ArrayList<GSONCourier>>(){}.getType();
                    // Same JSON round trip as the city and province fetches: raw result maps are
                    // re-read as typed GSONCourier objects.
                    ArrayList<GSONCourier> gsonCourier = gsonResponse.fromJson(gsonResponse.toJson(gsonRajaOngkir.getResults()), type);
                    ArrayList<ShippingPrice> results = new ArrayList<>();

                    // Each service of each courier becomes one ShippingPrice carrying the courier
                    // code and name and the service name, so two couriers with three services each
                    // give six entries.
                    for (GSONCourier courier: gsonCourier) {
                        for (GSONService service: courier.getGsonServices()) {
                            ShippingPrice shippingPrice = new ShippingPrice();
                            shippingPrice.setCode(courier.getCode());
                            shippingPrice.setName(courier.getName());
                            shippingPrice.setService(service.getService());

                            for (GSONCost cost: service.getGsonCosts()) {
                                shippingPrice.setCost(cost.getValue());
                            }

                            results.add(shippingPrice);
                        }
                    }

                    if (callback != null) {
                        callback.callback(results, null);
                    }
                } else {
                    // Non-200 responses become an Error holding only the status code.
                    if (callback != null) {
                        callback.callback(null, new Error(String.valueOf(response.code())));
                    }
                }
            }

            @Override
            public void onFailure(Call<GSONRoot> call, Throwable t) {
                Log.e("CostService", t.toString());
                if (callback != null) {
                    callback.callback(null, new Error(t.toString()));
                }
            }
        });
    }
}
