/*
 * Drives the Cart tab of MainActivity against a cart built from synced products, and checks both
 * what the list shows and what CartModel stored. The list has a header row, one row per cart item,
 * and a closing total row that also holds the checkout button, so two items give four rows.
 * Screens are read after layout so that each row's view holder exists. The stored cart is read
 * through a fresh default realm each time, so assertions see what was written rather than what the
 * list shows.
 */
package com.talranix.blossom.View.Cart;

import static com.talranix.blossom.TestScreens.click;
import static com.talranix.blossom.TestScreens.idle;
import static com.talranix.blossom.TestScreens.layout;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.Shipping.ShippingActivity;

import io.realm.Realm;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Cart tab, its clear button, item detail and checkout. */
public class CartFragmentTest extends AppTestCase {
    /**
     * Set by openCartTabWithItems, which each test calls before it touches the screen.
     */
    private ActivityController<MainActivity> main;

    /** Two i5-8400 (2.750.000 on sale) and one B100 mouse (55.000 on sale), then the Cart tab. */
    private void openCartTabWithItems() {
        syncAll();
        Realm realm = realm();
        // Adding product 101 twice makes one cart item with quantity 2, not two items. That is why
        // the stored cart holds two items for three units.
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 101));
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 101));
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 107));
        realm.close();
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());   // just synced
        // setup takes the activity through to resumed, so the tab switch below happens on a
        // visible screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.navigation_cart);
    }

    /** The list's rows by position, as shown now. */
    private View row(int position) {
        // Laying out the window first binds every row, since findViewHolderForAdapterPosition
        // returns null for a position that has no bound holder.
        layout(main.get());
        RecyclerView list = main.get().findViewById(R.id.cartRecyclerView);
        // Gives a clear assertion failure instead of a null holder when the list is shorter than
        // the position asked for.
        assertTrue(position < list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rowCount() {
        layout(main.get());
        return main.get().<RecyclerView>findViewById(R.id.cartRecyclerView).getAdapter().getItemCount();
    }

    private static Cart storedCart() {
        Realm realm = Realm.getDefaultInstance();
        Cart cart = CartModel.getCurrentCart(realm);
        realm.close();
        return cart;
    }

    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void cartTabListsItemsWithTotalAndClearsOnlyAfterConfirming() {
        openCartTabWithItems();
        assertEquals(4, rowCount());
        assertEquals("Product", text(row(0), R.id.sectionNameLabel));
        assertEquals("Intel Core i5-8400", text(row(1), R.id.itemName));
        // The row shows the unit price. Its total is 2 × 2,750,000 = 5,500,000, and the closing
        // row adds 55,000 for 5,555,000.
        assertEquals("Rp 2.750.000", text(row(1), R.id.itemPrice));
        assertEquals("2", text(row(1), R.id.qtyAmountLabel));
        assertEquals("Rp 5.500.000", text(row(1), R.id.totalCostLabel));
        assertEquals("Logitech B100 Mouse", text(row(2), R.id.itemName));
        assertEquals("Rp 55.000", text(row(2), R.id.totalCostLabel));
        assertEquals("Rp 5.555.000", text(row(3), R.id.totalAmountLabel));

        click(main.get(), R.id.clearButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling leaves both the list and the two stored items untouched.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, rowCount());
        assertEquals(2, storedCart().getCartItems().size());

        click(main.get(), R.id.clearButton);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After confirming, only a single row with the empty message remains.
        assertEquals(1, rowCount());
        assertEquals("No product in the cart", text(row(0), R.id.sectionNameLabel));
        assertEquals(0, storedCart().getCartItems().size());
    }

    @Test
    public void itemDetailSavesTheNewQuantityAndRemovesTheItem() {
        openCartTabWithItems();
        row(1).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CartDetailActivity.class.getName(), intent.getComponent().getClassName());
        CartDetailActivity detail = Robolectric.buildActivity(CartDetailActivity.class, intent).setup().get();
        View screen = layout(detail);
        assertEquals("Intel Core i5-8400", text(screen, R.id.itemName));
        assertEquals("Rp 2.750.000", text(screen, R.id.itemPrice));
        assertEquals("2", text(screen, R.id.qtyAmountLabel));

        // Two taps on plus and one on minus take the quantity from 2 to 3. The screen total
        // becomes 3 × 2,750,000 = 8,250,000, while the stored quantity stays 2 until save.
        click(detail, R.id.plusButton);
        click(detail, R.id.plusButton);
        click(detail, R.id.minusButton);
        assertEquals("3", text(screen, R.id.qtyAmountLabel));
        assertEquals("Rp 8.250.000", text(screen, R.id.totalAmountLabel));
        assertEquals(Integer.valueOf(2), CartModel.getCartItem(storedCart(), 101, null).getQuantity());
        click(detail, R.id.saveButton);
        assertTrue(detail.isFinishing());
        assertEquals(Integer.valueOf(3), CartModel.getCartItem(storedCart(), 101, null).getQuantity());

        // back on the tab the list shows the saved cart
        main.pause().resume();
        assertEquals("3", text(row(1), R.id.qtyAmountLabel));
        assertEquals("Rp 8.305.000", text(row(3), R.id.totalAmountLabel));

        row(2).performClick();
        detail = Robolectric.buildActivity(CartDetailActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("Logitech B100 Mouse", text(layout(detail), R.id.itemName));
        // Removing the mouse leaves one item, so the list drops to header, item and total rows.
        click(detail, R.id.removeButton);
        assertTrue(detail.isFinishing());
        assertEquals(1, storedCart().getCartItems().size());
        assertEquals(0, storedCart().getGrandTotal().compareTo(new BigDecimal("8250000")));
        main.pause().resume();
        assertEquals(3, rowCount());
        assertEquals("Rp 8.250.000", text(row(2), R.id.totalAmountLabel));
    }

    @Test
    public void checkoutOpensShippingButRefusesAnEmptyCart() {
        openCartTabWithItems();
        View checkout = row(3).findViewById(R.id.cartCheckoutButton);
        checkout.performClick();
        // Reading the started intent here consumes it, so the later assertNull only sees what the
        // second click starts.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShippingActivity.class.getName(), next.getComponent().getClassName());

        // the cart was emptied while the list still showed it
        Realm realm = realm();
        // The cart is cleared in the database only. The list still shows its old rows, and the
        // same button object is clicked again.
        CartModel.clearCurrentCart(realm);
        realm.close();
        checkout.performClick();
        // The check at click time goes by the stored cart rather than the rows on screen, so it
        // shows the message and starts nothing.
        assertTrue(shows(main.get(), "There is no product in the cart"));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
