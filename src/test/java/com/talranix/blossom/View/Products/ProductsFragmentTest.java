/*
 * Tests the Products tab of MainActivity against the synced seed data, with a fresh activity
 * opened on that tab before each test. They cover the list and grid toggle, case-insensitive
 * search with the sale price texts, search cancel, and a tap that is ignored while rows have no
 * adapter position. They also cover a recycled row that must not get a late picture, the category
 * drawer, and the sort popup, where picking a new key keeps the direction and repeating a key
 * flips it.
 */
package com.talranix.blossom.View.Products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.talranix.blossom.TestScreens.findText;
import static com.talranix.blossom.TestScreens.names;
import static com.talranix.blossom.TestScreens.sortBy;
import static com.talranix.blossom.TestScreens.text;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.R;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Products tab of MainActivity against the synced seed data. */
public class ProductsFragmentTest extends AppTestCase {
    /**
     * Built by openProductsTab before each test and used by every test and by clickDrawerItem.
     */
    private MainActivity activity;

    @Before
    public void openProductsTab() {
        syncAll();
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_products).performClick();
        // The tab's views appear after the switch, so the test waits for the list before any test
        // body runs.
        waitFor(() -> activity.findViewById(R.id.listRecyclerView) != null);
    }

    @Test
    public void listGridSearchAndTapAProduct() {
        RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        RecyclerView tiles = activity.findViewById(R.id.tilesRecyclerView);
        // newest first; out of stock (102), draft (109) and variations stay out
        assertEquals(Arrays.asList("Arctic MX-4 Thermal Paste", "Logitech B100 Mouse", "WD Blue 1TB HDD",
                "Samsung 860 EVO", "Corsair Vengeance LPX DDR4", "ASUS PRIME B360M-A", "Intel Core i5-8400"),
                names(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        // The toggle hides the list and shows the tile grid; both RecyclerViews stay in the
        // layout.
        activity.findViewById(R.id.changeTypeButton).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, tiles.getVisibility());

        activity.findViewById(R.id.searchButton).performClick();
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("sAmSuNg");
        assertEquals(Arrays.asList("Samsung 860 EVO"), names(tiles));
        View tile = tiles.getChildAt(0);
        // The old price is a range because the product's price comes from its variations; the
        // texts pin the Rp prefix and dots as thousands separators.
        assertEquals("Rp 1.300.000 - Rp 1.990.000", text(tile, R.id.itemOldPrice));
        assertEquals("SAVE Rp 260.000", text(tile, R.id.itemSaveMoney));

        // Cancelling restores all seven products and shows the title again.
        activity.findViewById(R.id.searchCancelButton).performClick();
        assertEquals(7, names(tiles).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());

        activity.findViewById(R.id.changeTypeButton).performClick();
        // Lays the list out again after switching back, so rows exist before notifyDataSetChanged.
        names(list);
        // a tap while the rows wait for their new layout after a change has no position: ignored
        list.getAdapter().notifyDataSetChanged();
        // Row 6 is the last of the seven rows in newest-first order, Intel Core i5-8400.
        list.getChildAt(6).performClick();
        // The tap landed while positions were pending, so no activity started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a new layout pass the rows have positions again, so the same tap now opens the
        // detail.
        names(list);
        list.getChildAt(6).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 101 is the product id of Intel Core i5-8400.
        assertEquals(101, detail.getIntExtra("productId", 0));
    }

    @Test
    public void aRecycledRowGetsNoLatePicture() {
        // the paste's row is bound to the mouse and back while the mouse's picture loads
        assertRecycledRowGetsNoLatePicture(activity.findViewById(R.id.listRecyclerView), 107, 1, 108);
    }

    @Test
    public void categoryDrawerAndSortPopup() {
        RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        TextView title = activity.findViewById(R.id.title);

        activity.findViewById(R.id.hamburgerButton).performClick();
        // Picking a category filters the list to it and puts its name in the title.
        clickDrawerItem("Storage");
        assertEquals("Storage", title.getText().toString());
        assertEquals(Arrays.asList("WD Blue 1TB HDD", "Samsung 860 EVO"), names(list));

        sortBy(activity, "Name");   // a new key keeps the order (descending)
        assertEquals(Arrays.asList("WD Blue 1TB HDD", "Samsung 860 EVO"), names(list));
        sortBy(activity, "Name");   // the same key again flips it
        assertEquals(Arrays.asList("Samsung 860 EVO", "WD Blue 1TB HDD"), names(list));

        activity.findViewById(R.id.hamburgerButton).performClick();
        clickDrawerItem("ALL PRODUCTS");
        // ALL PRODUCTS returns the title to Products and the list to the full catalogue.
        assertEquals("Products", title.getText().toString());
        sortBy(activity, "Price");  // ascending kept: the unpriced paste first, the CPU on sale (2.750.000) last
        List<String> byPrice = names(list);
        assertEquals("Arctic MX-4 Thermal Paste", byPrice.get(0));
        // Only the first and the last four places are pinned; positions 1 and 2 are left
        // unchecked.
        assertEquals(Arrays.asList("Corsair Vengeance LPX DDR4", "Samsung 860 EVO", "ASUS PRIME B360M-A",
                "Intel Core i5-8400"), byPrice.subList(3, 7));
    }

    /**
     * The drawer RecyclerView has no size until it is measured, so it is measured and laid out at
     * 800 by 5000 to bind enough items. The matching text view is then found, and the loop climbs
     * to the drawer's direct child, the item view that takes the click. waitFor is given an
     * always-true condition, so only what it does before checking matters.
     */
    private void clickDrawerItem(String name) {
        RecyclerView drawerList = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        drawerList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        drawerList.layout(0, 0, 800, 5000);
        View item = findText(drawerList, name);
        while (item.getParent() != drawerList) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitFor(() -> true);
    }
}
