/*
 * Robolectric tests of MainActivity, run on AppTestCase's per-test store and database. The first
 * test starts the activity with an empty database and checks the bundled database file and the
 * five navigation tabs. It then plays the LoadingActivity round trip by hand: it pauses the main
 * activity, runs LoadingActivity until it finishes, feeds its result back, resumes, and checks the
 * home lists and each tab's fragment. The second test syncs first, then resumes the activity with
 * the stored last-pull time set on either side of one hour, counting shown dialogs and store
 * requests to tell whether a fetch ran.
 */
package com.talranix.blossom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talranix.blossom.View.Cart.CartFragment;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.DataFetch.LoadingActivity;
import com.talranix.blossom.View.Home.HomeFragment;
import com.talranix.blossom.View.Home.HomeFragmentTest;
import com.talranix.blossom.View.Others.OthersFragment;
import com.talranix.blossom.View.Products.ProductsFragment;
import com.talranix.blossom.View.SimulationPage.SimulationFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start screen, the first-start sync through LoadingActivity, the hourly rule. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void firstStartShowsHomeTabsAndSyncsThroughLoadingActivity() throws Exception {
        // setup() runs create, start and resume, so MainActivity's start-up checks have already
        // run at this point.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // the bundled asset was copied into place at schema version 4
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm");
        // The whole file is read as UTF-8 text and only searched for the marker, so the rest of
        // its content does not matter here.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"schemaVersion\":4"));

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        String[] titles = {"Home", "Products", "Cart", "Simulation", "Others"};
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(container(main) instanceof HomeFragment);

        // no product stored: LoadingActivity runs the sync and answers RESULT_OK
        ShadowActivity.IntentForResult loading = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoadingActivity.class.getName(), loading.intent.getComponent().getClassName());
        assertEquals(MainActivity.requestCodeLoadingActivity.intValue(), loading.requestCode);
        // The main activity is paused while LoadingActivity is in front; the later resume runs
        // MainActivity's resume logic with the sync already done.
        controller.pause();
        LoadingActivity loadingActivity = Robolectric.buildActivity(LoadingActivity.class, loading.intent).setup().get();
        // waitFor keeps the main looper turning so the background sync and its HTTP calls can
        // finish; isFinishing turns true once LoadingActivity has called finish.
        waitFor(loadingActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(loadingActivity).getResultCode());
        // The result is handed to MainActivity through its shadow, with the result data that
        // LoadingActivity set.
        shadowOf(main).receiveResult(loading.intent, Activity.RESULT_OK, shadowOf(loadingActivity).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // that sync was this launch's pull: neither start nor coming back starts one of MainActivity's own
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // These counts come from the data the store serves, as loaded by the sync: 7 new products,
        // 4 on sale and 2 slider entries.
        assertEquals(7, HomeFragmentTest.names(main.findViewById(R.id.newProductsRecyclerView)).size());
        assertEquals(4, HomeFragmentTest.names(main.findViewById(R.id.salesRecyclerView)).size());
        assertEquals(2, HomeFragmentTest.sliderCount(main));

        // Each tab is clicked in turn, ending back on home, and both the selected id and the
        // fragment class in homeContainer must follow the click.
        int[] tabs = {R.id.navigation_products, R.id.navigation_cart, R.id.navigation_simulation,
                R.id.navigation_others, R.id.navigation_home};
        Class<?>[] fragments = {ProductsFragment.class, CartFragment.class, SimulationFragment.class,
                OthersFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(tabs[i], navigation.getSelectedItemId());
            assertEquals(fragments[i], container(main).getClass());
        }
    }

    @Test
    public void resumeFetchesOnlyWhenTheLastPullIsMoreThanAnHourOld() {
        // syncAll fills the database first, so MainActivity finds products and takes the resume
        // path instead of starting LoadingActivity.
        syncAll();
        Context context = RuntimeEnvironment.getApplication();

        // products stored, never pulled (the last pull counts as 2000-01-01): no loading screen, a fetch
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        // Exactly one dialog, the download dialog, has been shown at this point.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading Data", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The fetch ends when DataFetchManager clears isDownloading; by then the dialog must be
        // closed and the last pull stamped within the last minute.
        waitFor(() -> !DataFetchManager.getInstance().isDownloading);
        assertFalse(dialog.isShowing());
        assertTrue(DataFetchManager.getLastPull(context).isAfter(new DateTime().minusMinutes(1)));

        // Request count taken before the resume; 3599 seconds is one second short of an hour, so
        // that resume must send no request and show no new dialog.
        int requests = store.getRequests().size();
        setLastPullSecondsAgo(context, 3599);
        controller.pause().resume();
        waitFor(() -> !DataFetchManager.getInstance().isDownloading);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(requests, store.getRequests().size());

        // 3601 seconds is past the hour: resume shows a second dialog at once, before the looper
        // runs, and then sends new requests.
        setLastPullSecondsAgo(context, 3601);
        controller.pause().resume();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        waitFor(() -> !DataFetchManager.getInstance().isDownloading);
        assertTrue(store.getRequests().size() > requests);
        assertTrue(DataFetchManager.getLastPull(context).isAfter(new DateTime().minusMinutes(1)));
    }

    /**
     * Writes the lastPull string in MyPreferences, which the test relies on getLastPull reading;
     * commit writes synchronously, so the next resume sees the value.
     */
    private static void setLastPullSecondsAgo(Context context, int seconds) {
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putString("lastPull", new DateTime().minusSeconds(seconds).toString()).commit();
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed before
     * homeContainer is looked up.
     */
    private static Fragment container(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }
}
