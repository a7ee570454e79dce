/*
 * Tests ProductsActivity when it is opened from Home's two "see all" buttons and when it is opened
 * with a categoryId extra, all against the synced seed data. From Home, the intent each button
 * starts is replayed into a new ProductsActivity. The sale button lists only discounted products,
 * and the new-products button lists all seven. The category page is checked for its default order,
 * for sort toggling, for live search and for a list-mode tap that forwards both the product id and
 * the page's category.
 */
package com.talranix.blossom.View.Products;

import static com.talranix.blossom.TestScreens.names;
import static com.talranix.blossom.TestScreens.sortBy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.R;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** ProductsActivity for Home's "see all" buttons and for one category. */
public class ProductsActivityTest extends AppTestCase {

    @Test
    public void seeAllFromHomeShowsSaleOnlyOrAll() {
        syncAll();
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home builds its sections after start, so the test waits until the see-all button exists.
        waitFor(() -> main.findViewById(R.id.seeAllSalesButton) != null);

        main.findViewById(R.id.seeAllSalesButton).performClick();
        // The intent the click started is handed to a new ProductsActivity, so the extras Home put
        // on it decide which products appear.
        ProductsActivity sale = Robolectric.buildActivity(ProductsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // the variable products are on sale through one of their variations
        assertEquals(Arrays.asList("Logitech B100 Mouse", "Samsung 860 EVO", "Corsair Vengeance LPX DDR4",
                "Intel Core i5-8400"), names(sale.findViewById(R.id.tilesRecyclerView)));

        main.findViewById(R.id.seeAllNewProductsButton).performClick();
        ProductsActivity all = Robolectric.buildActivity(ProductsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Seven is the whole visible catalogue, the same count the Products tab shows.
        assertEquals(7, names(all.findViewById(R.id.tilesRecyclerView)).size());
    }

    @Test
    public void categoryPageSortsSearchesAndOpensTheDetailWithItsCategory() {
        syncAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class);
        intent.putExtra("categoryId", 23);
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.tilesRecyclerView);
        RecyclerView list = activity.findViewById(R.id.listRecyclerView);
        // The default order is newest first, the same relative order as in the Products tab.
        assertEquals(Arrays.asList("WD Blue 1TB HDD", "Samsung 860 EVO"), names(tiles));

        sortBy(activity, "Price");  // descending kept from newest
        assertEquals(Arrays.asList("Samsung 860 EVO", "WD Blue 1TB HDD"), names(tiles));
        // Choosing Price a second time flips the direction to ascending.
        sortBy(activity, "Price");
        assertEquals(Arrays.asList("WD Blue 1TB HDD", "Samsung 860 EVO"), names(tiles));

        // The filter follows the text as it changes; no submit is needed after setText.
        activity.findViewById(R.id.searchButton).performClick();
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("EVO");
        assertEquals(Arrays.asList("Samsung 860 EVO"), names(tiles));

        // in list form, a tap opens the detail with the page's category
        activity.findViewById(R.id.changeTypeButton).performClick();
        // Called only to lay the list out (the result is unused), so that row 0 has a view to
        // click.
        names(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The only row left after the search is Samsung 860 EVO, whose product id is 105.
        assertEquals(105, detail.getIntExtra("productId", 0));
        // The category comes from the page's own intent, not from the product.
        assertEquals(23, detail.getIntExtra("categoryId", 0));
    }
}
