/*
 * Writes the database file by hand in an older schema version, opens the app or a realm over it,
 * and checks both the migrated file and the values the models return. The file is JSON with
 * schemaVersion, nextId and a classes map. Each class gives its fields, an optional primaryKey and
 * rows keyed by @id. writeDatabase and readDatabase both go through databaseFile, so the test
 * reads back exactly the file that the app opened. Opening a realm migrates the stored version up
 * to 4 and rewrites the file, so every file check comes after an open.
 */
package com.talranix.blossom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Model.Model.SliderModel;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.Home.HomeFragmentTest;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A database of an older schema version opens and is migrated to version 4. */
public class MyMigrationTest extends AppTestCase {

    /**
     * A product row with null onSale and featured flags, shared by both tests, so each migration
     * path must carry the nulls and the description through.
     */
    private static final String PRODUCT_V0 = "\"Product\": {\"fields\": {\"productId\": \"Integer\", \"name\": \"String\","
            + " \"type\": \"String\", \"description\": \"String\", \"priceString\": \"String\", \"inStock\": \"Boolean\","
            + " \"isVariation\": \"Boolean\", \"isDataCompleted\": \"Boolean\", \"purchasable\": \"Boolean\","
            + " \"onSale\": \"Boolean\", \"featured\": \"Boolean\", \"createdAt\": \"Date\", \"updatedAt\": \"Date\"},"
            + " \"rows\": [{\"@id\": 1, \"productId\": 501, \"name\": \"Old Stock Cooler\", \"type\": \"simple\","
            + " \"description\": \"<p>Fan 120mm</p>\", \"priceString\": \"150000\", \"inStock\": true, \"isVariation\": false,"
            + " \"isDataCompleted\": true, \"purchasable\": true, \"onSale\": null, \"featured\": null,"
            + " \"createdAt\": 1500000000000, \"updatedAt\": 1500000000000}]}";
    /**
     * A payment keyed by paymentId with a null enabled flag, which the migration turns into false.
     */
    private static final String PAYMENT_V0 = "\"Payment\": {\"primaryKey\": \"paymentId\", \"fields\": {\"paymentId\": \"String\","
            + " \"title\": \"String\", \"description\": \"String\", \"enabled\": \"Boolean\"}, \"rows\": [{\"@id\": 2,"
            + " \"paymentId\": \"bacs\", \"title\": \"Transfer Bank\", \"description\": \"Transfer ke BCA\", \"enabled\": null}]}";

    @Test
    public void versionZeroDatabaseIsMigratedWhenTheAppStarts() throws IOException {
        // Version 0 has no Slider class and a Cart with only a guid. The category row has a null
        // parentCategoryId and links to its own @id 3 as its parent.
        writeDatabase(0, PRODUCT_V0 + ", " + PAYMENT_V0 + ", "
                + "\"Category\": {\"fields\": {\"categoryId\": \"Integer\", \"name\": \"String\", \"parentCategoryId\": \"Integer\","
                + " \"menuOrder\": \"Integer\", \"parentCategory\": \"link:Category\"}, \"rows\": [{\"@id\": 3, \"categoryId\": 30,"
                + " \"name\": \"Cooling\", \"parentCategoryId\": null, \"menuOrder\": null, \"parentCategory\": 3}]},"
                + " \"Cart\": {\"primaryKey\": \"guid\", \"fields\": {\"guid\": \"String\"}, \"rows\": [{\"@id\": 4, \"guid\": \"cart-1\"}]}");
        // Marks the data as just synced, as CartFragmentTest also does before it launches
        // MainActivity.
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());

        // Launching MainActivity opens the default realm, and that open migrates the file written
        // above; no realm() call comes before the file is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the old product counts as stored data (no loading screen) and shows on Home
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(Collections.singletonList("Old Stock Cooler"),
                HomeFragmentTest.names(main.findViewById(R.id.newProductsRecyclerView)));

        JsonObject file = readDatabase();
        // These checks read the raw file, so they show that the schema was rewritten on disk and
        // not only in memory.
        assertEquals(4, file.get("schemaVersion").getAsInt());
        JsonObject cart = file.getAsJsonObject("classes").getAsJsonObject("Cart");
        assertEquals("Integer", cart.getAsJsonObject("fields").get("customerId").getAsString());
        assertTrue(file.getAsJsonObject("classes").has("Slider"));

        Realm realm = realm();
        Product product = ProductModel.getProduct(realm, 501);
        assertEquals("<p>Fan 120mm</p>", product.getProductDescription());
        assertFalse(product.getOnSale());
        Payment payment = PaymentModel.getPayment(realm, "bacs");
        assertEquals("Transfer ke BCA", payment.getPaymentDescription());
        assertFalse(payment.getEnabled());
        // Null integers and booleans from version 0 come back as 0 and false. The Slider class is
        // present but has no rows.
        assertEquals(Integer.valueOf(0), CategoryModel.getCategory(realm, 30).getParentCategoryId());
        assertEquals(Integer.valueOf(0), CartModel.getCart(realm, "cart-1").getCustomerId());
        assertEquals(0, SliderModel.getSliders(realm).size());
        realm.close();
    }

    @Test
    public void versionTwoDatabaseRunsOnlyTheLaterStepsAndKeepsItsData() throws IOException {
        // Version 2 already has a Slider class with no primaryKey, and a Cart whose customerId and
        // transactionFromThisDevice are set. Only the steps after version 2 may change this data.
        writeDatabase(2, PRODUCT_V0 + ", " + PAYMENT_V0 + ", "
                + "\"Slider\": {\"fields\": {\"imageId\": \"Integer\", \"url\": \"String\", \"createdAt\": \"Date\","
                + " \"updatedAt\": \"Date\"}, \"rows\": [{\"@id\": 5, \"imageId\": 301, \"url\": \"http://shop/a.png\","
                + " \"createdAt\": 1500000000000, \"updatedAt\": 1500000000000}]},"
                + " \"Cart\": {\"primaryKey\": \"guid\", \"fields\": {\"guid\": \"String\", \"customerId\": \"Integer\","
                + " \"transactionFromThisDevice\": \"Boolean\"}, \"rows\": [{\"@id\": 6, \"guid\": \"cart-1\","
                + " \"customerId\": 7, \"transactionFromThisDevice\": true}]}");

        // The realm must be opened before readDatabase, because the open is what migrates and
        // rewrites the file.
        Realm realm = realm();
        JsonObject slider = readDatabase().getAsJsonObject("classes").getAsJsonObject("Slider");
        // A later step makes imageId the primary key of Slider.
        assertEquals("imageId", slider.get("primaryKey").getAsString());
        assertEquals("<p>Fan 120mm</p>", ProductModel.getProduct(realm, 501).getProductDescription());
        assertEquals("Transfer ke BCA", PaymentModel.getPayment(realm, "bacs").getPaymentDescription());
        // the version-0 and version-1 steps did not run again over the stored values
        assertEquals("http://shop/a.png", SliderModel.getSlider(realm, 301).getUrl());
        assertEquals(Integer.valueOf(7), CartModel.getCart(realm, "cart-1").getCustomerId());
        assertTrue(CartModel.getCart(realm, "cart-1").getTransactionFromThisDevice());
        realm.close();
    }

    private static File databaseFile() {
        // Both helpers point at this one path, which is the file that realm() and MainActivity
        // open in these tests.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm");
    }

    private static void writeDatabase(int schemaVersion, String classes) throws IOException {
        // nextId 10 is above every @id the tests write, which run from 1 to 6.
        String json = "{\"schemaVersion\": " + schemaVersion + ", \"nextId\": 10, \"classes\": {" + classes + "}}";
        Files.write(databaseFile().toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject readDatabase() throws IOException {
        // Reads the whole file back as one JSON object; parsing fails if the file is not JSON.
        return JsonParser.parseString(new String(Files.readAllBytes(databaseFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
