/*
 * Fetches one product's reviews through ReviewService, then on the answering thread opens its own
 * Realm to replace the stored product's reviews and mark them downloaded. Storage failures are
 * only logged; the caller still receives the original list and error.
 */
package com.talranix.blossom.Model.API;

import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Review;
import com.talranix.blossom.Retrofit.Review.ReviewService;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class ReviewAPI {

    /**
     * Downloads the reviews of one product and stores them as the stored product's reviews
     * (ReviewService only converts them). The callback fires once, on a background thread.
     */
    public static void fetchDataProductReview(final Product product, final APICallback callback) {
        // The id is read now so the callback can look the product up again in its own Realm.
        final Integer productId = product.getProductId();

        ReviewService.fetchDataReviews(product, new ArrayList<Review>(), new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                // On an error or null list nothing is stored, so earlier reviews stay.
                if (error == null && arrayList != null) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        Product storedProduct = ProductModel.getProduct(realm, productId);
                        if (storedProduct != null) {
                            RealmList<Review> reviews = new RealmList<>();
                            for (Object review : arrayList) {
                                reviews.add((Review) review);
                            }
                            // The whole list is replaced: an empty answer clears the reviews yet
                            // still marks them downloaded.
                            storedProduct.setReviews(reviews);
                            storedProduct.setReviewDownloaded(true);
                            ProductModel.saveProduct(realm, storedProduct);
                        }
                    } catch (Exception e) {
                        Log.e("ReviewAPI", e.toString());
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
}
