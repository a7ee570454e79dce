/*
 * Checks how SimulationModel groups products into per-category components, and how a saved
 * simulation is read back and repriced. Each test first syncs the store's data into the realm that
 * syncData opens, and closeRealm closes it afterwards, so every ProductModel and CategoryModel
 * lookup reads freshly synced rows. A line's price is per unit. A component's subtotal sums price
 * times quantity over its lines, and the simulation's subtotal sums its components.
 */
package com.talranix.blossom.Model.Model;

import static org.junit.Assert.assertEquals;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;

import io.realm.Realm;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The simulation rules: products added by category, and a saved simulation loaded and repriced. */
public class SimulationModelTest extends AppTestCase {

    private Realm realm;

    @Before
    public void syncData() {
        // Syncing must come before realm() so that the opened instance already holds the products
        // that the tests look up by id.
        syncAll();
        realm = realm();
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    @Test
    public void addProductKeepsOneLinePerProductAndVariationInTheProductsCategory() {
        Simulation simulation = new Simulation();
        Product evo = ProductModel.getProduct(realm, 105);
        // The same parent added with variations 113, 114 and 113 yields two lines, not three,
        // because the repeated 113 raises that line's quantity to 2.
        SimulationModel.addProduct(simulation, null, evo, ProductModel.getProduct(realm, 113));
        SimulationModel.addProduct(simulation, null, evo, ProductModel.getProduct(realm, 114));
        SimulationModel.addProduct(simulation, null, evo, ProductModel.getProduct(realm, 113));
        // Product 101 is added once with category 20 and once with no category. Both land on a
        // single line with quantity 2, so with this data they resolve to the same component.
        SimulationModel.addProduct(simulation, CategoryModel.getCategory(realm, 20), ProductModel.getProduct(realm, 101), null);
        SimulationModel.addProduct(simulation, null, ProductModel.getProduct(realm, 101), null);
        // Adding a component for a category that already has one adds nothing, and the count stays
        // at two.
        SimulationModel.addComponent(simulation, CategoryModel.getCategory(realm, 20));

        assertEquals(2, simulation.getComponents().size());
        SimulationComponent storage = simulation.getComponents().get(0);
        assertEquals(Integer.valueOf(23), storage.getCategoryId());
        assertEquals(2, storage.getProducts().size());
        assertLine(storage.getProducts().get(0), 113, 2, "1300000");
        assertLine(storage.getProducts().get(1), 114, 1, "1990000");
        SimulationComponent processor = simulation.getComponents().get(1);
        assertEquals(1, processor.getProducts().size());
        assertLine(processor.getProducts().get(0), 0, 2, "2750000");
        // 4,590,000 is 2 × 1,300,000 plus 1 × 1,990,000. The simulation adds 2 × 2,750,000 for the
        // processor line, which gives 10,090,000.
        assertAmount("4590000", storage.getSubtotal());
        assertAmount("10090000", simulation.getSubtotal());
    }

    @Test
    public void aLoadedSimulationIsRepricedFromTheSyncedProducts() {
        Simulation simulation = new Simulation();
        SimulationModel.addProduct(simulation, null, ProductModel.getProduct(realm, 106), null);
        simulation.setName("Rumah");
        SimulationModel.saveSimulation(realm, simulation);

        // Only the store's price changes here. The saved simulation keeps the amounts it stored at
        // save time.
        store.modifyProduct(106, product -> product.addProperty("regular_price", "700000"));
        syncAll();
        // loadSimulation returns a separate simulation whose line prices come from the product as
        // now synced, which here is 700,000 for the single unit.
        Simulation loaded = SimulationModel.loadSimulation(realm, SimulationModel.getSimulations(realm).first());
        assertEquals("Rumah", loaded.getName());
        assertAmount("700000", loaded.getComponents().first().getProducts().first().getPrice());
        // The saved subtotal checked next, 720,000, is the price that product 106 had at the first
        // sync.
        assertAmount("700000", loaded.getSubtotal());
        // the saved one is untouched until saved again
        assertAmount("720000", SimulationModel.getSimulations(realm).first().getSubtotal());
    }

    private static void assertLine(SimulationProduct line, int variationId, int quantity, String price) {
        assertEquals(Integer.valueOf(variationId), line.getProductVariationId());
        assertEquals(Integer.valueOf(quantity), line.getQuantity());
        assertAmount(price, line.getPrice());
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "700000" matches 700000.00. The message carries both values
        // because a failing comparison result alone would not show them.
        assertEquals(expected + " vs " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }
}
