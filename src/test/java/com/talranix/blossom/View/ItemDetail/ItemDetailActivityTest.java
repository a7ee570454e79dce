/*
 * Opens ItemDetailActivity for one product id after a sync, usually after changing that product at
 * the shop first. Each test waits for the screen to show values fetched again from the shop. The
 * tests cover price labels, reviews, the description link, the related list, the variation choice,
 * adding to the cart and to the simulation, and the refusals for a product without a price and an
 * unknown id. open builds the activity with a productId extra, dialogMessage reads the newest
 * dialog and fails if it is not showing, and currentCart reads the cart through its own
 * short-lived Realm.
 */
package com.talranix.blossom.View.ItemDetail;

import static com.talranix.blossom.TestScreens.findText;
import static com.talranix.blossom.TestScreens.names;
import static com.talranix.blossom.TestScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** ItemDetailActivity refreshed from the store stand-in, cart and simulation. */
public class ItemDetailActivityTest extends AppTestCase {

    @Test
    public void simpleProductIsRefreshedAddedToTheCartAndLinksOut() {
        syncAll();
        // The shop's copy is changed after syncAll, so the local data still holds the old values;
        // the screen can show the new ones only by fetching the product again.
        store.modifyProduct(101, p -> {
            p.addProperty("sale_price", "2700000");
            p.addProperty("description", "<p>6 core. More at <a href=\"https://www.intel.com/\">intel.com</a>,"
                    + " spesifikasi <a href=\"https://example.com/i5-8400\">klik disini</a></p>");
        });
        ItemDetailActivity activity = open(101);
        TextView oldPrice = activity.findViewById(R.id.itemOldPrice);
        TextView newPrice = activity.findViewById(R.id.itemNewPrice);
        // 2.700.000 is the sale price set just above; waiting for it shows the refetch has reached
        // the screen.
        waitFor(() -> newPrice.getText().toString().equals("Rp 2.700.000"));
        waitFor(() -> activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.reviewRecyclerView)
                .getAdapter().getItemCount() == 2);

        assertEquals("Intel Core i5-8400", text(activity, R.id.title));
        // The regular price stays in the old-price label, struck through, once a sale price is
        // present.
        assertEquals("Rp 2.950.000", oldPrice.getText().toString());
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("1kg", text(activity, R.id.weightValueLabel));
        // A simple product has no variations, so the whole selector container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.selectVariationContainer).getVisibility());
        assertEquals(Arrays.asList("Budi Santoso", "Sari"), texts(activity.findViewById(R.id.reviewRecyclerView), R.id.reviewerName));

        // the description's "klik disini" link opens in a Custom Tab
        activity.findViewById(R.id.itemDescription).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Of the two links in the description, the one the click opens is the second.
        assertEquals("https://example.com/i5-8400", link.getDataString());

        // related products (same category) open their own detail
        assertEquals(Arrays.asList("AMD Ryzen 5 2600"), names(activity.findViewById(R.id.newProductsRecyclerView)));
        // Row 0 of the related list opens detail for product 102.
        activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.newProductsRecyclerView).getChildAt(0).performClick();
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra("productId", 0));
        // the related row, bound again, is struck through only while its product is on sale
        RecyclerView related = activity.findViewById(R.id.newProductsRecyclerView);
        // Taking the holder at position 0 lets the loop below rebind that same row, with its views
        // reused.
        RecyclerView.ViewHolder row = related.findViewHolderForAdapterPosition(0);
        TextView relatedOldPrice = row.itemView.findViewById(R.id.itemOldPrice);
        Realm realm = realm();
        // Setting on-sale to true and then false on one reused row shows that the bind both sets
        // and clears the strike-through, rather than only leaving it set.
        for (boolean onSale : new boolean[] {true, false}) {
            realm.beginTransaction();
            realm.where(Product.class).equalTo("productId", 102).findFirst().setOnSale(onSale);
            realm.commitTransaction();
            // bindViewHolder is called directly so the rebinding reads the Realm value just
            // committed.
            related.getAdapter().bindViewHolder(row, 0);
            assertEquals(onSale, (relatedOldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
        realm.close();

        activity.findViewById(R.id.addToCartButton).performClick();
        // The product name in the message is wrapped in curly quotes.
        assertEquals("\u201cIntel Core i5-8400\u201d has been added to your cart.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // The second click is made on purpose; the quantity check below counts both clicks.
        activity.findViewById(R.id.addToCartButton).performClick();
        Cart cart = currentCart();
        assertEquals(1, cart.getCartItems().size());
        CartItem item = cart.getCartItems().first();
        assertEquals(Integer.valueOf(101), item.getProductId());
        // Both clicks land on the same cart line, so there is one item with quantity 2 rather than
        // two lines.
        assertEquals(Integer.valueOf(2), item.getQuantity());
        // 2 × 2.700.000 = 5.400.000; compareTo is used because BigDecimal equals also compares
        // scale.
        assertEquals(0, new BigDecimal("5400000").compareTo(cart.getSubtotal()));
    }

    @Test
    public void variableProductNeedsAVariationThenGoesToCartAndSimulation() {
        syncAll();
        // The sale price is set on variation 111, not on the parent product 104 that is opened.
        store.modifyProduct(111, v -> v.addProperty("sale_price", "1000000"));
        ItemDetailActivity activity = open(104);
        TextView oldPrice = activity.findViewById(R.id.itemOldPrice);
        // the parent's range follows the variations fetched again from the shop
        waitFor(() -> oldPrice.getText().toString().equals("Rp 1.000.000 - Rp 2.200.000"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectVariationContainer).getVisibility());

        activity.findViewById(R.id.addToCartButton).performClick();
        // The refusal appears as text in the activity's content view, and nothing is added to the
        // cart.
        assertNotNull(findText(content(activity), "You have to select variation."));
        assertEquals(0, currentCart().getCartItems().size());

        findText(activity.findViewById(R.id.selectVariationRadioGroup), "8GB").performClick();
        // Picking 8GB switches both labels to that variation: its regular 1.150.000 is struck
        // through and its sale price 1.000.000 is shown.
        assertEquals("Rp 1.150.000", oldPrice.getText().toString());
        assertEquals("Rp 1.000.000", text(activity, R.id.itemNewPrice));

        activity.findViewById(R.id.addToCartButton).performClick();
        // The cart message adds the variation name to the product name.
        assertEquals("\u201cCorsair Vengeance LPX DDR4 - 8GB\u201d has been added to your cart.", dialogMessage());
        CartItem item = currentCart().getCartItems().first();
        assertEquals(Integer.valueOf(111), item.getProductVariationId());
        // The cart line stores the variation's sale price, not its regular price.
        assertEquals(0, new BigDecimal("1000000").compareTo(item.getPrice()));

        activity.findViewById(R.id.addToSimulationButton).performClick();
        // The simulation message uses the parent's name without the variation suffix.
        assertEquals("\u201cCorsair Vengeance LPX DDR4\u201d has been added to your simulation.", dialogMessage());
        SimulationComponent component = SimulationManager.getInstance().getSimulation().getComponents().first();
        // The component is keyed by category 22, and the chosen variation is stored inside it.
        assertEquals(Integer.valueOf(22), component.getCategoryId());
        assertEquals(Integer.valueOf(111), component.getProducts().first().getProductVariationId());
    }

    @Test
    public void unavailableOrUnknownProductIsRefused() {
        syncAll();
        ItemDetailActivity priceless = open(108);
        // Product 108 has no price, so the old-price label is empty.
        assertEquals("", text(priceless, R.id.itemOldPrice));
        priceless.findViewById(R.id.addToSimulationButton).performClick();
        priceless.findViewById(R.id.addToCartButton).performClick();
        assertNotNull(findText(content(priceless),
                "Sorry, this product is unavailable. Please choose a different combination."));
        // Neither of the two clicks adds anything: both the cart and the simulation stay empty.
        assertEquals(0, currentCart().getCartItems().size());
        assertEquals(0, SimulationManager.getInstance().getSimulation().getComponents().size());

        ItemDetailActivity unknown = open(999);
        assertNotNull(findText(content(unknown), "Product not found"));
        // The looper clock is moved ahead by 1.6 seconds so that the delayed finish after the "not
        // found" message runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertTrue(unknown.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static ItemDetailActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("productId", productId);
        // setup runs the activity through create, start and resume with the productId extra in
        // place.
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The helper fails when no dialog is showing, so a later call cannot read a dialog that
        // has already been dismissed.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private Cart currentCart() {
        // The Realm is closed in finally, so it is released even when the cart lookup throws.
        Realm realm = realm();
        try {
            return CartModel.getCurrentCart(realm);
        } finally {
            realm.close();
        }
    }
}
