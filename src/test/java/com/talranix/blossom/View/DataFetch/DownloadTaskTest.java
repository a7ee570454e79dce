/*
 * Runs the shop sync against the test store and checks three things: what lands in the realm, the
 * query the next sync sends, and how a changed product is stored again. The store records every
 * request in order, so the test looks only at the requests sent after a given point.
 */
package com.talranix.blossom.View.DataFetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Model.Model.SliderModel;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.Realm;

import org.junit.Test;

public class DownloadTaskTest extends AppTestCase {

    @Test
    public void syncFillsTheDatabaseAndTheNextOneAsksOnlyForNewerProducts() {
        syncAll();

        Realm realm = realm();
        assertEquals(10, ShippingModel.getCities(realm).size());
        assertEquals(5, ShippingModel.getProvinces(realm).size());
        // SSD (24) is linked under Storage (23)
        assertEquals(Integer.valueOf(24), CategoryModel.getCategory(realm, 23).getSubcategories().first().getCategoryId());
        Product memory = ProductModel.getProduct(realm, 104);
        assertEquals(2, memory.getVariations().size());
        assertTrue(memory.getVariationDownloaded());
        assertEquals("Transfer Bank", PaymentModel.getTransferBankPaymentMethod(realm).first().getTitle());
        assertEquals(2, SliderModel.getSliders(realm).size());
        // out of stock (102) and no-price items stay out of the lists
        assertFalse(ProductModel.getNewProducts(realm).contains(ProductModel.getProduct(realm, 102)));
        realm.close();

        // Only requests sent after this point belong to the second sync.
        int before = store.getRequests().size();
        syncAll();
        String productsRequest = null;
        for (String request : store.getRequests().subList(before, store.getRequests().size())) {
            // The loop keeps the last products request of that sync.
            if (request.startsWith("GET /wp-json/wc/v2/products?")) {
                productsRequest = request;
            }
        }
        // The after= bound limits the second sync to products newer than those already stored.
        assertTrue(productsRequest, productsRequest.contains("after=2018-03-12T14"));

        // a decimal weight is rounded up to whole kilograms, and the product is still stored
        store.modifyProduct(106, hdd -> hdd.addProperty("weight", "1.2"));
        syncAll();
        realm = realm();
        assertEquals(Integer.valueOf(2), ProductModel.getProduct(realm, 106).getWeight());
        realm.close();
    }
}
