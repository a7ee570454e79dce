/*
 * Reads and writes the products stored in Realm, and keeps a sync timestamp in shared preferences.
 * Listing queries keep only products that are in stock, are not variations and are fully loaded,
 * and return live RealmResults newest first unless another order is asked for. saveProduct clears
 * the old product's child lists before it upserts, and getProduct hands out detached copies.
 * setLatestUpdatedAt stores the newest updatedAt as an ISO string, which getLatestUpdatedAt parses
 * back.
 */
package com.talranix.blossom.Model.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class ProductModel {
    /**
     * Chooses how the onSale flag narrows getProducts: only on sale, only not on sale, or no
     * narrowing at all.
     */
    public enum ProductFilterType {
        SALE_ONLY, NOT_SALE_ONLY, ALL_OF_IT;
    }

    /**
     * Uses the base listing filter plus onSale, so a product that is on sale but out of stock is
     * still left out.
     */
    public static RealmResults<Product> getSaleProducts(Realm realm) {
        return realm.where(Product.class)
                .equalTo("onSale", true)
                .equalTo("inStock", true)
                .equalTo("isVariation", false)
                .equalTo("isDataCompleted", true)
                .findAll()
                .sort("createdAt", Sort.DESCENDING);
    }

    /**
     * Uses exactly the same filter and order as getProducts(Realm): newest created first.
     */
    public static RealmResults<Product> getNewProducts(Realm realm) {
        return realm.where(Product.class)
                .equalTo("inStock", true)
                .equalTo("isVariation", false)
                .equalTo("isDataCompleted", true)
                .findAll()
                .sort("createdAt", Sort.DESCENDING);
    }

    public static RealmResults<Product> getProducts(Realm realm) {
        return realm.where(Product.class)
                .equalTo("inStock", true)
                .equalTo("isVariation", false)
                .equalTo("isDataCompleted", true)
                .findAll()
                .sort("createdAt", Sort.DESCENDING);
    }

    /**
     * Delegates with ALL_OF_IT, so sale status does not narrow the result.
     */
    public static RealmResults<Product> getProducts(Realm realm, String searchKey, Category category, String sortBy, Sort sortOrder) {
        return getProducts(realm, searchKey, category, sortBy, sortOrder, ProductFilterType.ALL_OF_IT);
    }

    public static RealmResults<Product> getProducts(Realm realm, String searchKey, Category category, String sortBy, Sort sortOrder, ProductFilterType productFilterType) {
        // This default takes effect only when sortBy is non-empty, so a null or empty sortBy
        // leaves the results in Realm's query order.
        String sortColumn = "name";

        RealmQuery<Product> productRealmQuery = realm.where(Product.class)
                .equalTo("inStock", true)
                .equalTo("isVariation", false)
                .equalTo("isDataCompleted", true);

        // Null and empty keys skip the name filter; otherwise it is a case-insensitive substring
        // match, so the key "ros" matches a name "Rose Box".
        if (searchKey != null && !searchKey.isEmpty()) {
            productRealmQuery.contains("name", searchKey, Case.INSENSITIVE);
        }

        // This is a link query on the categories list, so a product matches when any of its
        // categories has this id.
        if (category != null) {
           productRealmQuery.equalTo("categories.categoryId", category.getCategoryId());
        }

        if(productFilterType == ProductFilterType.SALE_ONLY) {
            productRealmQuery.equalTo("onSale", true);
        } else if (productFilterType == ProductFilterType.NOT_SALE_ONLY) {
            productRealmQuery.equalTo("onSale", false);
        }

        RealmResults<Product> results = productRealmQuery.findAll();

        // Maps sortBy to a column: "price" sorts on sortPrice in sortOrder, while any unrecognised
        // value sets sortColumn to null and the results stay unsorted.
        if (sortBy != null && !sortBy.isEmpty()) {
            if (sortBy.equals("newest")) {
                sortColumn = "createdAt";
            } else if (sortBy.equals("price")) {
                sortColumn = "sortPrice";
            } else if (sortBy.equals("name")) {
                sortColumn = "name";
            } else {
                sortColumn = null;
            }

            if (sortColumn != null && !sortColumn.isEmpty()) {
                results = results.sort(sortColumn, sortOrder);
            }
        }

        return results;
    }

    /**
     * Returns the stored sync mark, or a fixed fallback DateTime when nothing has been saved yet.
     */
    public static DateTime getLatestUpdatedAt(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String latestUpdatedAt = sp.getString("productLatestUpdatedAt", "");
        DateTime dateTime = new DateTime(2000, 1, 1, 0, 0, 0);

        if (latestUpdatedAt.length() > 0) {
            // The full ISO date-time format matches what DateTime.toString writes in
            // setLatestUpdatedAt, so the two methods round-trip.
            dateTime = ISODateTimeFormat.dateTime().parseDateTime(latestUpdatedAt);
        }

        return dateTime;
    }

    /**
     * Scans every product, variations and incomplete ones included, for the largest updatedAt.
     * With no products it writes the same fallback date that getLatestUpdatedAt uses.
     */
    public static void setLatestUpdatedAt(Context context, Realm realm) {
        RealmResults<Product> productRealmResults = realm.where(Product.class).findAll().sort("updatedAt", Sort.DESCENDING);
        DateTime lastUpdatedAt;

        if (productRealmResults.size() != 0) {
            Product product = productRealmResults.first();
            lastUpdatedAt = new DateTime(product.getUpdatedAt());
        } else {
            lastUpdatedAt = new DateTime(2000, 1, 1, 0, 0, 0);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("productLatestUpdatedAt", lastUpdatedAt.toString());
        // commit writes synchronously, so a getLatestUpdatedAt called right after sees the new
        // value.
        editor.commit();
    }

    /**
     * Only positive ids are looked up. The result is a detached copy, so edits to it do not reach
     * Realm and it stays usable after the Realm closes.
     */
    public static Product getProduct(Realm realm, Integer productId) {
        Product product = null;
        if (productId != null && productId > 0) {
            product = realm.where(Product.class).equalTo("productId", productId).findFirst();

            if (product != null) {
                product = realm.copyFromRealm(product);
            }
        }
        return product;
    }

    /**
     * Finds variable parent products whose variations have not been fetched yet; stock and
     * completeness flags are not checked here.
     */
    public static RealmResults<Product> getNeedDownloadVariableProducts(Realm realm) {
        return realm.where(Product.class)
                .equalTo("type", "variable")
                .equalTo("isVariation", false)
                .equalTo("isVariationDownloaded", false)
                .findAll();
    }

    /**
     * Finds non-variation products whose reviews have not been fetched yet, whatever their stock
     * state.
     */
    public static RealmResults<Product> getNeedDownloadReviewProducts(Realm realm) {
        return realm.where(Product.class)
                .equalTo("isVariation", false)
                .equalTo("isReviewDownloaded", false)
                .findAll();
    }

    /**
     * Always returns RealmResults and never null: with no related ids it returns the results of a
     * productId-equals-0 query.
     */
    public static RealmResults<Product> getRelatedProducts(Realm realm, Product product) {
        RealmResults<Product> productRealmResults = realm.where(Product.class).equalTo("productId", 0).findAll();

        if (product.getRelatedIds().size() > 0) {
            // The related id wrappers are copied into an Integer array because Realm's in() takes
            // an array.
            Integer[] productIds = new Integer[product.getRelatedIds().size()];

            for (int i = 0; i < productIds.length; i++) {
                productIds[i] = product.getRelatedIds().get(i).getValue();
            }

            productRealmResults = realm.where(Product.class).in("productId", productIds).findAll().sort("updatedAt", Sort.DESCENDING);
        }

        return productRealmResults;
    }

    public static void saveProduct(Realm realm, Product product) {
        // The stored copy is looked up before the transaction so its child objects can be removed.
        // Without this, the old images, attributes, options and related ids would stay in Realm
        // unreferenced once the upsert replaces the lists.
        Product oldProduct = realm.where(Product.class).equalTo("productId", product.getProductId()).findFirst();

        realm.beginTransaction();

        if (oldProduct != null && oldProduct.isValid()) {
            oldProduct.getImages().deleteAllFromRealm();
            // Each attribute's options are deleted before the attributes themselves, because
            // deleting an attribute first would leave its options unreachable.
            for (Attribute attribute : oldProduct.getAttributes()) {
                attribute.getOptions().deleteAllFromRealm();
            }
            oldProduct.getAttributes().deleteAllFromRealm();
            oldProduct.getRelatedIds().deleteAllFromRealm();
        }
        // Inserts or replaces the product by primary key, together with its lists.
        realm.copyToRealmOrUpdate(product);

        realm.commitTransaction();
    }

    public static ArrayList<String> getExternalURL(Product product) {
        ArrayList<String> listOfURL = new ArrayList<>();
        // Collects the href of every "klik disini" link in the description
        Pattern pattern = Pattern.compile("<a\\s[^>]*(?<=\\s)href\\s*=\\s*\"([^\"]*)\"[^>]*>klik\\sdisini</a>");
        // Group 1 is the double-quoted href value. The lookbehind requires whitespace right before
        // href, and single-quoted or unquoted hrefs are not captured.
        Matcher matcher = pattern.matcher(product.getProductDescription());

        // Each match adds one URL in document order; a description with no such link yields an
        // empty list.
        while(matcher.find()) {
            listOfURL.add(matcher.group(1));
        }

        return listOfURL;
    }
}
