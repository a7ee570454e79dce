package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Retrofit.RajaOngkir.City.CityService;
import com.talranix.blossom.Retrofit.RajaOngkir.Cost.CostService;
import com.talranix.blossom.Retrofit.RajaOngkir.Province.ProvinceService;
import com.talranix.blossom.Retrofit.RajaOngkir.Subdistrict.SubdistrictService;

public class ShippingAPI {

    /**
     * Downloads and stores every city. The callback fires on a background thread.
     */
    public static void fetchDataCity(APICallback callback) {
        CityService.fetchDataCity(GlobalNetwork.getRajaOngkirRetrofit(), callback);
    }

    /**
     * Downloads and stores every province. The callback fires on a background thread.
     */
    public static void fetchDataProvince(APICallback callback) {
        ProvinceService.fetchDataProvince(GlobalNetwork.getRajaOngkirRetrofit(), callback);
    }

    /**
     * Downloads and stores the subdistricts of one city. Runs on the calling thread (it opens
     * Realm there); the callback fires on the main thread.
     */
    public static void fetchDataSubdistrict(Integer cityId, APICallback callback) {
        SubdistrictService.fetchDataSubdistrict(GlobalNetwork.getRajaOngkirRetrofit(), cityId, callback);
    }

    /**
     * JNE prices from the shop's city to the cart's subdistrict (or city). Runs on the calling
     * thread (it reads Realm there); the callback fires on the main thread with ShippingPrice
     * objects, or at once with an error when origin or destination is not stored.
     */
    public static void getShippingPrices(Cart cart, APICallback callback) {
        CostService.getShippingPrice(GlobalNetwork.getRajaOngkirRetrofit(), cart, callback);
    }
}
