/*
 * Drives MainActivity's Home tab under Robolectric after a full sync. It checks the promo slider's
 * page count, the order and price labels of the sale and new-product lists, and where the see-all
 * buttons and rows lead. It also checks the reload button's dialog and animation over one download
 * that succeeds and one that cannot reach the shop. Every test starts through startAfterSync, so
 * the lists already hold synced data before anything is asserted. The static helpers read the
 * slider and a list; names also forces a layout pass first, so each row is bound before its text
 * is read.
 */
package com.talranix.blossom.View.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.R;
import com.talranix.blossom.TestScreens;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;
import com.talranix.blossom.View.Products.ProductsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab and its reload button. */
public class HomeFragmentTest extends AppTestCase {

    @Test
    public void homeShowsSliderSalesAndNewProductsAndOpensThem() {
        MainActivity main = startAfterSync();

        // sliderCount reads the adapter's real page count, not the looped count the infinite pager
        // reports, so 2 means two promo pages.
        assertEquals(2, sliderCount(main));
        // Both lists are found on the activity because the Home tab is the screen MainActivity
        // shows after setup.
        RecyclerView sales = main.findViewById(R.id.salesRecyclerView);
        RecyclerView newProducts = main.findViewById(R.id.newProductsRecyclerView);
        // newest first; out of stock (102) and draft (109) left out, only sale items in the first list
        assertEquals(Arrays.asList("Logitech B100 Mouse", "Samsung 860 EVO", "Corsair Vengeance LPX DDR4",
                "Intel Core i5-8400"), names(sales));
        assertEquals(Arrays.asList("Arctic MX-4 Thermal Paste", "Logitech B100 Mouse", "WD Blue 1TB HDD",
                "Samsung 860 EVO", "Corsair Vengeance LPX DDR4", "ASUS PRIME B360M-A", "Intel Core i5-8400"),
                names(newProducts));
        // Child 0 of the sale list is the mouse, because the expected order above puts it first;
        // the price and click checks below use this row.
        View mouse = sales.getChildAt(0);
        TextView oldPrice = mouse.findViewById(R.id.itemOldPrice);
        assertEquals("Rp 65.000", oldPrice.getText().toString());
        // getPaintFlags packs several flags into one int, so only the strike-through bit is masked
        // and tested.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Rp 55.000", TestScreens.text(mouse, R.id.itemNewPrice));
        // The saving is the old price minus the new one: 65.000 - 55.000 = 10.000.
        assertEquals("SAVE Rp 10.000", TestScreens.text(mouse, R.id.itemSaveMoney));
        // a variable product shows its price range and what it saves at most
        View ssd = sales.getChildAt(1);
        // The SSD is the second sale row, so it is read from child 1.
        assertEquals("Rp 1.300.000 - Rp 1.990.000", TestScreens.text(ssd, R.id.itemOldPrice));
        // A price range has no single new price, so that label is hidden with GONE rather than
        // left blank.
        assertEquals(View.GONE, ssd.findViewById(R.id.itemNewPrice).getVisibility());
        assertEquals("SAVE Rp 260.000", TestScreens.text(ssd, R.id.itemSaveMoney));

        // The default of -1 in the check below makes a missing extra fail instead of matching
        // ordinal 0.
        main.findViewById(R.id.seeAllSalesButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ProductModel.ProductFilterType.SALE_ONLY.ordinal(), intent.getIntExtra("productFilterType", -1));

        main.findViewById(R.id.seeAllNewProductsButton).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
        // The new-products button passes no filter extra at all, rather than a filter value that
        // means none.
        assertFalse(intent.hasExtra("productFilterType"));

        mouse.performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // With a default of 0, a missing productId extra fails here; 107 is the mouse's id.
        assertEquals(107, intent.getIntExtra("productId", 0));
        // a tap while the rows wait for their new layout after a change has no position: ignored
        newProducts.getAdapter().notifyDataSetChanged();
        // The click comes after notifyDataSetChanged and before any layout, so the row has no
        // adapter position and no activity may start.
        newProducts.getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The result is discarded; names is called only for its layout pass, which rebinds the
        // rows and gives them positions again.
        names(newProducts);
        newProducts.getChildAt(2).performClick();
        // After that layout the same third row opens product 106.
        assertEquals(106, shadowOf(main).getNextStartedActivity().getIntExtra("productId", 0));
    }

    @Test
    public void aRecycledSaleRowGetsNoLatePicture() {
        // The sale list is the one under test here, and 107 is the mouse's id from the first test.
        MainActivity main = startAfterSync();
        // the mouse's row is bound to the SSD and back while the SSD's picture loads
        assertRecycledRowGetsNoLatePicture(main.findViewById(R.id.salesRecyclerView), 105, 1, 107);
    }

    @Test
    public void reloadButtonShowsTheDialogWhileDownloadingAndRefreshesTheLists() {
        // The reload cases begin from the same synced Home screen as the other tests.
        MainActivity main = startAfterSync();
        RecyclerView sales = main.findViewById(R.id.salesRecyclerView);
        View reload = main.findViewById(R.id.reloadButton);
        // Product 103 gets a sale price at the shop only, so it can reach the sale list only
        // through the reload; the list grows from four to five rows.
        store.modifyProduct(103, product -> product.addProperty("sale_price", "1500000"));

        reload.performClick();
        // getLatestDialog returns the dialog that the reload click has just shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Downloading Data", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The flag is already set when the click returns, so the download starts before any
        // waiting.
        assertTrue(DataFetchManager.getInstance().isDownloading);
        // The reload button carries an animation while the download runs, and loses it once the
        // download ends.
        assertNotNull(reload.getAnimation());
        // The test waits until the download manager reports it has finished.
        waitFor(() -> !DataFetchManager.getInstance().isDownloading);
        assertFalse(dialog.isShowing());
        assertNull(reload.getAnimation());
        assertEquals(Arrays.asList("Logitech B100 Mouse", "Samsung 860 EVO", "Corsair Vengeance LPX DDR4",
                "ASUS PRIME B360M-A", "Intel Core i5-8400"), names(sales));

        // the shop unreachable: the download still ends, the dialog goes and the lists keep their rows
        store.stop();
        reload.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> !DataFetchManager.getInstance().isDownloading);
        assertFalse(dialog.isShowing());
        // Five rows is the count left by the successful reload above; the failed download does not
        // empty the list.
        assertEquals(5, names(sales).size());
    }

    private MainActivity startAfterSync() {
        // syncAll fills the local data that the Home lists are built from.
        syncAll();
        // pulled just now, so onResume's hourly rule starts no fetch of its own
        DataFetchManager.setLastPull(RuntimeEnvironment.getApplication());
        // setup runs the activity through create, start and resume; the looper is then idled so
        // that posted work, such as list updates, finishes before the caller asserts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The promo slider's number of pages. */
    public static int sliderCount(MainActivity main) {
        SliderLayout slider = main.findViewById(R.id.promoSlider);
        // The pager is looked up by the slider library's own view id inside the SliderLayout.
        ViewPagerEx pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    /** The item names of a horizontal product list, after a layout pass wide enough for all rows. */
    public static List<String> names(RecyclerView list) {
        // Idling first applies any pending adapter changes before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact width of 4000 pixels lets a horizontal list lay out all of its rows, seven at
        // most in these tests; at a narrower width, rows off screen would not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 600);
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the result follows the layout just done and not the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(TestScreens.text(list.getChildAt(i), R.id.itemName));
        }
        return names;
    }
}
