/*
 * Robolectric tests that drive the Simulation tab of MainActivity and the pages it starts,
 * checking both the screen and the realm afterwards. Each test syncs data first, then opens the
 * tab through openSimulationTab. From there it follows each started intent with open(), which
 * builds the requested page and pauses the main activity, and returns with back(), which resumes
 * it. The tests share the realm, the main controller and tab fields, and the SimulationManager
 * singleton's simulation, which some tests fill directly before the tab opens. openSimulationTab
 * must run before open or back, because both use main and tab.
 */
package com.talranix.blossom.View.SimulationPage;

import static com.talranix.blossom.TestScreens.click;
import static com.talranix.blossom.TestScreens.idle;
import static com.talranix.blossom.TestScreens.layout;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.tap;
import static com.talranix.blossom.TestScreens.text;
import static com.talranix.blossom.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;
import com.talranix.blossom.Object.Realm.SimulationTemplate;
import com.talranix.blossom.R;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;
import com.talranix.blossom.View.Products.ProductsActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationAddComponentActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationDetailActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationLoadSavedSimulationActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationLoadTemplateActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationSaveSimulationActivity;

import io.realm.Realm;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Simulation tab and its pages. */
public class SimulationTest extends AppTestCase {

    /**
     * Read after syncAll; used to look up products and categories by id and to check stored carts,
     * simulations and templates.
     */
    private Realm realm;
    /**
     * Set by openSimulationTab; open() pauses it while a page is up and back() resumes it.
     */
    private ActivityController<MainActivity> main;
    private MainActivity tab;

    @Before
    public void syncData() {
        // Runs before the realm is fetched, so the ids the tests look up (101, 106, 107, 20, 21)
        // are read from the synced data.
        syncAll();
        realm = realm();
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());
    }

    @Test
    public void componentFromSearchProductFromItsPageQuantityInDetailThenAddToCart() {
        openSimulationTab();
        assertTrue(shows(tab, "SIMULATION"));
        click(tab, R.id.addComponentButton);
        // A null source means the intent is read from the tab, which is then paused.
        SimulationAddComponentActivity add = open(SimulationAddComponentActivity.class, null);
        click(add, R.id.searchButton);
        type(add, R.id.searchEditText, "sd");
        assertTrue(shows(add, "Storage"));
        // The leading spaces are part of the expected row text; the "sd" search keeps Storage and
        // drops Processor.
        assertTrue(shows(add, "        SSD"));
        assertFalse(shows(add, "Processor"));
        tap(add, "Storage");
        assertTrue(add.isFinishing());

        back();
        tap(tab, "Add Storage");
        // peek leaves the intent queued, so the open() call below can still consume it with
        // getNextStartedActivity.
        Intent page = shadowOf(tab).peekNextStartedActivity();
        assertEquals(23, page.getIntExtra("categoryId", 0));
        ProductsActivity products = open(ProductsActivity.class, null);
        assertTrue(shows(products, "Samsung 860 EVO"));
        assertFalse(shows(products, "Logitech B100 Mouse"));
        tap(products, "WD Blue 1TB HDD");
        // Opened from the products page, so its intent is read there and the tab, already paused,
        // is left alone.
        ItemDetailActivity detail = open(ItemDetailActivity.class, products);
        click(detail, R.id.addToSimulationButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        back();
        assertTrue(shows(tab, "WD Blue 1TB HDD"));
        tap(tab, "WD Blue 1TB HDD");
        SimulationDetailActivity line = open(SimulationDetailActivity.class, null);
        View screen = line.getWindow().getDecorView();
        click(line, R.id.plusButton);
        assertEquals("2", text(screen, R.id.qtyAmountLabel));
        // One step up from quantity 1 gives 2; the expected total is 2 × 720,000 = 1,440,000,
        // shown with dots between thousands.
        assertEquals("Rp 1.440.000", text(screen, R.id.totalAmountLabel));
        click(line, R.id.saveButton);
        assertTrue(line.isFinishing());

        back();
        assertEquals("Rp 1.440.000", text(layout(tab), R.id.totalAmountLabel));
        click(tab, R.id.cartCheckoutButton);
        // The checkout message quotes the simulation's name, which here is the default
        // "Simulation".
        assertTrue(shows(tab, "\u201cSimulation\u201d has been added to your cart."));
        Cart cart = CartModel.getCurrentCart(realm);
        assertEquals(1, cart.getCartItems().size());
        CartItem item = cart.getCartItems().first();
        assertEquals(Integer.valueOf(106), item.getProductId());
        assertEquals(Integer.valueOf(2), item.getQuantity());
        // compareTo is used rather than equals, so a subtotal with a different scale still
        // matches.
        assertEquals(0, new BigDecimal("1440000").compareTo(cart.getSubtotal()));
    }

    @Test
    public void removeInDetailThenClear() {
        Simulation simulation = SimulationManager.getInstance().getSimulation();
        // Products are added to the singleton before the tab opens, so the tab shows them at once:
        // 720,000 + 55,000 = 775,000.
        SimulationModel.addProduct(simulation, null, ProductModel.getProduct(realm, 106), null);
        SimulationModel.addProduct(simulation, null, ProductModel.getProduct(realm, 107), null);
        openSimulationTab();
        assertEquals("Rp 775.000", text(layout(tab), R.id.totalAmountLabel));

        tap(tab, "WD Blue 1TB HDD");
        SimulationDetailActivity line = open(SimulationDetailActivity.class, null);
        click(line, R.id.removeButton);
        assertTrue(line.isFinishing());
        back();
        assertFalse(shows(tab, "WD Blue 1TB HDD"));
        assertTrue(shows(tab, "Logitech B100 Mouse"));
        // Removing the 720,000 item leaves 775,000 − 720,000 = 55,000.
        assertEquals("Rp 55.000", text(layout(tab), R.id.totalAmountLabel));

        click(tab, R.id.clearButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the dialog's positive button run before the screen is checked.
        idle();
        assertFalse(shows(tab, "Logitech B100 Mouse"));
        assertFalse(shows(tab, "Accessories"));
        assertEquals("Rp 0", text(layout(tab), R.id.totalAmountLabel));
        assertEquals(View.GONE, tab.findViewById(R.id.saveButton).getVisibility());
        assertTrue(SimulationManager.getInstance().getSimulation().getComponents().isEmpty());
    }

    @Test
    public void saveUnderANameThenLoadAndDeleteIt() {
        SimulationModel.addProduct(SimulationManager.getInstance().getSimulation(), null, ProductModel.getProduct(realm, 106), null);
        openSimulationTab();
        click(tab, R.id.saveButton);
        SimulationSaveSimulationActivity save = open(SimulationSaveSimulationActivity.class, null);
        // Saving with an empty name must show an error, store nothing and keep the page open.
        click(save, R.id.saveButton);
        assertTrue(shows(save, "Simulation name cannot be empty"));
        assertEquals(0, SimulationModel.getSimulations(realm).size());
        assertFalse(save.isFinishing());
        type(save, R.id.simulationNameEditText, "Rumah");
        click(save, R.id.saveButton);
        assertTrue(save.isFinishing());
        assertEquals(1, SimulationModel.getSimulations(realm).size());
        Simulation stored = SimulationModel.getSimulations(realm).first();
        assertEquals("Rumah", stored.getName());
        assertEquals(Integer.valueOf(106), stored.getComponents().first().getProducts().first().getProductId());

        back();
        assertTrue(shows(tab, "Rumah"));
        // Swaps in an empty simulation. The pause and back cycle then shows the tab again, so its
        // rows can be checked against it.
        SimulationManager.getInstance().setSimulation(new Simulation());
        main.pause();
        back();
        assertFalse(shows(tab, "WD Blue 1TB HDD"));

        click(tab, R.id.loadSimulationButton);
        SimulationLoadSavedSimulationActivity load = open(SimulationLoadSavedSimulationActivity.class, null);
        tap(load, "Rumah");
        assertTrue(load.isFinishing());
        back();
        assertTrue(shows(tab, "Rumah"));
        assertTrue(shows(tab, "WD Blue 1TB HDD"));

        click(tab, R.id.loadSimulationButton);
        load = open(SimulationLoadSavedSimulationActivity.class, null);
        // Rumah is the only saved simulation, so this delete removes it; the checks below expect
        // its components and products to be gone as well.
        click(load, R.id.deleteButton);
        assertFalse(shows(load, "Rumah"));
        assertEquals(0, realm.where(Simulation.class).findAll().size());
        assertEquals(0, realm.where(SimulationComponent.class).findAll().size());
        assertEquals(0, realm.where(SimulationProduct.class).findAll().size());
    }

    @Test
    public void createATemplateThenLoadIt() {
        openSimulationTab();
        click(tab, R.id.createTemplateButton);
        // With no components, creating a template only shows a message and stores nothing.
        assertTrue(shows(tab, "There is no component in current simulation"));
        assertEquals(0, SimulationModel.getSimulationTemplates(realm).size());

        Simulation simulation = SimulationManager.getInstance().getSimulation();
        simulation.setName("Kantor");
        // This adds one component holding product 101 and one empty component for category 21. The
        // template is expected to keep both, in that order.
        SimulationModel.addProduct(simulation, null, ProductModel.getProduct(realm, 101), null);
        SimulationModel.addComponent(simulation, CategoryModel.getCategory(realm, 21));
        click(tab, R.id.createTemplateButton);
        assertTrue(shows(tab, "Success"));
        SimulationTemplate template = SimulationModel.getSimulationTemplates(realm).first();
        assertEquals("Kantor", template.getName());
        assertEquals(2, template.getComponents().size());

        click(tab, R.id.loadTemplateButton);
        SimulationLoadTemplateActivity load = open(SimulationLoadTemplateActivity.class, null);
        tap(load, "Kantor");
        assertTrue(load.isFinishing());
        back();
        assertTrue(shows(tab, "Processor"));
        assertTrue(shows(tab, "Motherboard"));
        // A loaded template brings back the components, category 20 then 21, but not the product
        // chosen in them.
        assertFalse(shows(tab, "Intel Core i5-8400"));
        Simulation loaded = SimulationManager.getInstance().getSimulation();
        assertEquals(Integer.valueOf(20), loaded.getComponents().get(0).getCategoryId());
        assertEquals(Integer.valueOf(21), loaded.getComponents().get(1).getCategoryId());
        assertTrue(loaded.getComponents().get(0).getProducts().isEmpty());
    }

    private void openSimulationTab() {
        // setup() takes MainActivity through create, start and resume, so the navigation click
        // acts on a live screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tab = main.get();
        click(tab, R.id.navigation_simulation);
    }

    /** Starts the page the given screen (or the tab) asked for, the tab paused meanwhile. */
    private <A extends Activity> A open(Class<A> page, Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started page can be
        // opened once; the class name check fails the test if another page was started.
        Intent intent = shadowOf(from == null ? tab : from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        if (from == null) {
            // Pause only when the tab started the page; when another page did, the tab is already
            // paused.
            main.pause();
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Back on the tab after a page closed. */
    private void back() {
        // Resuming the main activity plays the return from a closed page, after which the tab's
        // rows and totals are checked.
        main.resume();
    }
}
