package com.talranix.blossom.Model.API;

import android.content.Context;
import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Retrofit.PageParameter;
import com.talranix.blossom.Retrofit.Product.ProductService;

import io.realm.Realm;

import java.util.ArrayList;

public class ProductAPI {

    /**
     * Downloads the products modified after the stored sync time (ProductModel.getLatestUpdatedAt)
     * and, when that succeeds, stores the newest updatedAt as the next sync time. The callback
     * fires once, on a background thread.
     */
    public static void fetchNewData(final Context context, final APICallback callback) {
        ProductService.fetchNewDataProducts(ProductModel.getLatestUpdatedAt(context), new ArrayList<Product>(), new PageParameter(1, 10), new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                // After a failed page the time is left as it was, so the next sync asks again for
                // everything the failed one may have missed.
                if (error == null) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        ProductModel.setLatestUpdatedAt(context, realm);
                    } catch (Exception e) {
                        Log.e("ProductAPI", e.toString());
                    } finally {
                        realm.close();
                    }
                }

                if (callback != null) {
                    callback.callback(arrayList, error);
                }
            }
        });
    }

    /**
     * Refreshes one product from the shop. The callback fires once, on a background thread.
     */
    public static void fetchDataProduct(Product product, APICallback callback) {
        ProductService.fetchDataProduct(product, new ArrayList<Product>(), callback);
    }
}
