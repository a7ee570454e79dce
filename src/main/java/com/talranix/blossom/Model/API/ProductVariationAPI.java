package com.talranix.blossom.Model.API;

import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Callback.MultipleAPICallback;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Retrofit.PageParameter;
import com.talranix.blossom.Retrofit.Product.ProductService;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductVariationAPI {

    /**
     * Downloads the variations of every variable product that still needs them
     * (ProductModel.getNeedDownloadVariableProducts) and attaches them to their parent. The
     * callback fires exactly once: with the variations of all products as the first list and the
     * Errors of the failed products as the second. With no product to download it fires at once,
     * on the calling thread; otherwise on a background thread.
     */
    public static void fetchData(final MultipleAPICallback callback) {
        List<Product> products;

        Realm realm = Realm.getDefaultInstance();
        try {
            // Copied out, so the products can be used on the threads the fetches answer on.
            products = realm.copyFromRealm(ProductModel.getNeedDownloadVariableProducts(realm));
        } finally {
            realm.close();
        }

        final ArrayList<Product> allVariations = new ArrayList<>();
        final ArrayList<Error> errors = new ArrayList<>();

        if (products.isEmpty()) {
            if (callback != null) {
                callback.callback(allVariations, errors);
            }
            return;
        }

        final AtomicInteger remaining = new AtomicInteger(products.size());

        for (final Product product : products) {
            fetchDataProductVariation(product, new APICallback() {
                @Override
                public void callback(ArrayList arrayList, Error error) {
                    synchronized (allVariations) {
                        if (error != null) {
                            errors.add(error);
                        } else if (arrayList != null) {
                            allVariations.addAll(arrayList);
                        }
                    }

                    if (remaining.decrementAndGet() == 0) {
                        if (callback != null) {
                            callback.callback(allVariations, errors);
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads the variations of one variable product, page by page, and attaches them to the
     * stored parent. The callback fires once, on a background thread, with the variations or an
     * error.
     */
    public static void fetchDataProductVariation(final Product product, final APICallback callback) {
        final Integer parentId = product.getProductId();

        ProductService.fetchDataProductVariations(product, new ArrayList<Product>(), new PageParameter(1, 10), new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                Error result = error;

                if (error == null && arrayList != null) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        attachVariations(realm, parentId, arrayList);
                    } catch (Exception e) {
                        Log.e("ProductVariationAPI", e.toString());
                        result = new Error(e.toString());
                    } finally {
                        realm.close();
                    }
                }

                if (callback != null) {
                    if (result != null) {
                        callback.callback(null, result);
                    } else {
                        callback.callback(arrayList, null);
                    }
                }
            }
        });
    }

    /**
     * The variations were saved as separate products (GSONVariation); the parent still hides from
     * the lists until it carries them: its variations list, its price range (from the price each
     * variation is sold at: the discounted price when on sale, else the regular one; unpriced
     * variations are left out) and the downloaded / completed flags.
     */
    private static void attachVariations(Realm realm, Integer parentId, ArrayList<Product> variations) {
        Product parent = ProductModel.getProduct(realm, parentId);
        if (parent == null) {
            return;
        }

        RealmList<Product> variationList = new RealmList<>();
        BigDecimal minPrice = null;
        BigDecimal maxPrice = null;

        for (Product variation : variations) {
            variationList.add(variation);

            BigDecimal price = variation.getOnSale() ? variation.getDiscountedPrice() : variation.getPrice();
            if (price.compareTo(BigDecimal.ZERO) > 0) {
                if (minPrice == null || price.compareTo(minPrice) < 0) {
                    minPrice = price;
                }
                if (maxPrice == null || price.compareTo(maxPrice) > 0) {
                    maxPrice = price;
                }
            }
        }

        parent.setVariations(variationList);
        // setMinPrice also refreshes the sort price, so the type must already be set (it is).
        parent.setMinPrice(minPrice != null ? minPrice : BigDecimal.ZERO);
        parent.setMaxPrice(maxPrice != null ? maxPrice : BigDecimal.ZERO);
        parent.setVariationDownloaded(true);
        parent.setDataCompleted(true);

        ProductModel.saveProduct(realm, parent);
    }
}
