package com.talranix.blossom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.View.DataFetch.DataFetchInterface;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storeserver.StoreServer;

/**
 * Every test runs against a fresh store stand-in on loopback, with GlobalNetwork's addresses
 * pointed at it, and a fresh app files directory (so a fresh database).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StoreServer store;

    @Before
    public void startStore() {
        store = StoreServer.start();
        GlobalNetwork.shopBaseURL = store.getWooCommerceUrl();
        GlobalNetwork.jwtAuthBaseURL = store.getJwtAuthUrl();
        GlobalNetwork.wordpressBaseURL = store.getWordpressUrl();
        GlobalNetwork.mailgunBaseURL = store.getMailgunUrl();
        GlobalNetwork.rajaOngkirBaseURL = store.getRajaOngkirUrl();
        // App singletons outlive one test in the shared class loader.
        DataFetchManager.getInstance().isDownloading = false;
        SimulationManager.getInstance().setSimulation(new Simulation());
    }

    @After
    public void stopStore() {
        store.stop();
    }

    /** The database as MainActivity configures it; the caller closes the instance. */
    protected Realm realm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .assetFile("default.realm")
                .schemaVersion(4)
                .migration(new MyMigration())
                .compactOnLaunch()
                .build());
        return Realm.getDefaultInstance();
    }

    /** Runs the main looper until the condition holds (background work and HTTP go on meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A recycled row: the list's first row is bound to the product of pictureRow, whose picture is
     * made a local file that loads, then at once to its own product, made one without pictures.
     * The picture asked for on the way must not land on the row later.
     */
    protected void assertRecycledRowGetsNoLatePicture(RecyclerView list, int pictureProductId, int pictureRow,
                                                      int firstRowProductId) {
        Realm realm = realm();
        realm.beginTransaction();
        realm.where(Product.class).equalTo("productId", pictureProductId).findFirst().getImages().first()
                .setImageURL(new File("src/main/res/drawable/bca.png").toURI().toString());
        realm.where(Product.class).equalTo("productId", firstRowProductId).findFirst().getImages().clear();
        realm.commitTransaction();
        realm.close();
        TestScreens.names(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(row, pictureRow);
        list.getAdapter().bindViewHolder(row, 0);
        for (int i = 0; i < 20; i++) {
            TestScreens.pass(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        String shown = ((ImageView) row.itemView.findViewById(R.id.itemPic)).getDrawable().getClass().getName();
        assertFalse(shown, shown.endsWith("PicassoDrawable"));
    }

    /** One whole data sync through DataFetchManager, as the app runs it. */
    protected void syncAll() {
        realm().close();
        final boolean[] done = {false};
        DataFetchManager.initialize(new DataFetchInterface() {
            @Override public void startFetchAllData() { }
            @Override public void finishFetchAllData() { done[0] = true; }
            @Override public void finishFetchSlider() { }
        }, RuntimeEnvironment.getApplication()).fetchNewDataInTheBackground();
        waitFor(() -> done[0]);
    }
}
