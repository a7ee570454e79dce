/*
 * Hosts the bottom-navigation screen: each tab puts a new fragment into homeContainer, and the
 * goTo and see methods open other activities with intent extras. onCreate sets up the default
 * Realm from a bundled asset file, which MyMigration upgrades to schema version 4, and opens
 * LoadingActivity when no products are stored. onResume starts a background refresh through
 * DataFetchManager once the last pull is more than an hour old. The DataFetchInterface callbacks
 * pass results on the UI thread to whichever Home or Products fragment is current. The
 * isDownloading flag on the shared DataFetchManager keeps to one fetch at a time.
 */
package com.talranix.blossom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.View.Cart.CartDetailActivity;
import com.talranix.blossom.View.Cart.CartFragment;
import com.talranix.blossom.View.DataFetch.DataFetchInterface;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.talranix.blossom.View.DataFetch.LoadingActivity;
import com.talranix.blossom.View.Home.HomeFragment;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;
import com.talranix.blossom.View.ItemDetail.SeeItemDetailInterface;
import com.talranix.blossom.View.Order.OrderActivity;
import com.talranix.blossom.View.Others.AboutUsActivity;
import com.talranix.blossom.View.Others.AccountDetail.AccountDetailActivity;
import com.talranix.blossom.View.Others.BenefitsActivity;
import com.talranix.blossom.View.Others.CheckPointActivity;
import com.talranix.blossom.View.Others.ContactUsActivity;
import com.talranix.blossom.View.Others.ListBarangActivity;
import com.talranix.blossom.View.Others.LoginRegisterActivity;
import com.talranix.blossom.View.Others.OthersFragment;
import com.talranix.blossom.View.Others.PaymentConfirmationActivity;
import com.talranix.blossom.View.Products.ProductsActivity;
import com.talranix.blossom.View.Products.ProductsFragment;
import com.talranix.blossom.View.Shipping.ShippingActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationAddComponentActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationDetailActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationLoadSavedSimulationActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationLoadTemplateActivity;
import com.talranix.blossom.View.SimulationPage.Pages.SimulationSaveSimulationActivity;
import com.talranix.blossom.View.SimulationPage.SimulationFragment;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class MainActivity extends AppCompatActivity implements SeeItemDetailInterface, DataFetchInterface {

    /**
     * Request code for LoadingActivity; onActivityResult compares against it so that only that
     * activity's OK result is handled.
     */
    public static final Integer requestCodeLoadingActivity = 1;

    /**
     * The last Home or Products fragment that changeFragment created; the fetch callbacks read it
     * to decide which fragment to update.
     */
    private Fragment currentFragment;
    private BottomNavigationViewEx navigation;
    /**
     * Becomes true once LoadingActivity returns RESULT_OK.
     */
    private Boolean alreadyFetch = false;

    /**
     * Maps each bottom-navigation item to a fragment; returning true marks the item as selected,
     * and an unknown id returns false so the selection stays unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    MainActivity.this.changeFragment(FragmentList.HOME);
                    return true;
                case R.id.navigation_products:
                    MainActivity.this.changeFragment(FragmentList.PRODUCTS);
                    return true;
                case R.id.navigation_cart:
                    MainActivity.this.changeFragment(FragmentList.CART);
                    return true;
                case R.id.navigation_simulation:
                    MainActivity.this.changeFragment(FragmentList.SIMULATION);
                    return true;
                case R.id.navigation_others:
                    MainActivity.this.changeFragment(FragmentList.OTHERS);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.getSupportActionBar().hide();

        this.navigation = findViewById(R.id.navigation);
        // The listener must be attached before setSelectedItemId below, because selecting the home
        // item calls it and commits the first HomeFragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navigation.enableShiftingMode(false);
        navigation.setSelectedItemId(R.id.navigation_home);

        Boolean shouldSetLatestUpdate = false;

        // Initialize Realm (just once per application)
        Realm.init(getApplicationContext());

        // Build the Realm configuration from the bundled asset database
        RealmConfiguration config = new RealmConfiguration.Builder()
                .assetFile("default.realm")
                .schemaVersion(4)
                .migration(new MyMigration())
                .compactOnLaunch()
                .build();

        // A missing database file means this is the first launch
        File realmFile = new File(config.getPath());

        // This check must run before any Realm instance is opened: opening the default Realm
        // copies default.realm from assets to config.getPath(), and after that the file exists.
        if(!realmFile.exists()) {
            shouldSetLatestUpdate = true;
        } else {
            shouldSetLatestUpdate = false;
        }

        Realm.setDefaultConfiguration(config);

        // On first launch the copied asset data gets its latest update time recorded through
        // ProductModel.setLatestUpdatedAt; the instance is closed right afterwards because each
        // getDefaultInstance call has to be matched by a close.
        if(shouldSetLatestUpdate) {
            Realm realm = Realm.getDefaultInstance();
            ProductModel.setLatestUpdatedAt(getApplicationContext(), realm);
            realm.close();
        }

        //to initiate simulation saved

        SimulationManager.getInstance();

        //to initiate data fetch manger and check if any product in db
        DataFetchManager.initialize(this, this.getApplicationContext());
        // A separate instance for the product check, closed after goToLoading has been started; an
        // empty product list sends the user to LoadingActivity for a full fetch.
        Realm productRealm = Realm.getDefaultInstance();
        if (ProductModel.getProducts(productRealm).isEmpty()) {
            // LoadingActivity's fetch is this launch's pull, so onResume's hourly rule skips it.
            DataFetchManager.setLastPull(getApplicationContext());
            goToLoading();
        }
        productRealm.close();

        // Test.test has an empty body, so this call has no effect.
        Test.test();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //check if it is more than an hour then do product and category get
        Seconds seconds = Seconds.secondsBetween(DataFetchManager.getLastPull(getApplicationContext()), new DateTime());

        // 3600 seconds is one hour: a last pull 90 minutes ago gives 5400 and starts a refresh,
        // while 59 minutes gives 3540 and skips it.
        if(seconds.getSeconds() > 3600) {
            // The timestamp is stored before the fetch starts, so further resumes within the next
            // hour skip this block even while the download is still running.
            DataFetchManager.setLastPull(getApplicationContext());

            DataFetchManager dataFetchManager = DataFetchManager.getInstance();
            // isDownloading is set here and cleared in finishFetchAllData; checking it first stops
            // a second resume from starting another background fetch while one is running.
            if(!dataFetchManager.isDownloading) {
                dataFetchManager.isDownloading = true;
                dataFetchManager.fetchNewDataInTheBackground();
            }
        }
    }

    @Override
    public void startFetchAllData() {
        // The runnable runs on the main thread, which is the only thread where fragment views may
        // be touched, whatever thread delivered the callback.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // instanceof is false for a null currentFragment, so nothing is updated before
                    // a Home or Products tab has been built; other fragment types ignore the start
                    // signal.
                    if (currentFragment instanceof HomeFragment) {
                        ((HomeFragment)currentFragment).fetchStart();
                    }
                } catch (Exception exception) {
                    // An exception from the fragment update is logged rather than crashing the
                    // activity.
                    Log.e("MainActivity", exception.toString());
                }
            }
        });
    }

    @Override
    public void finishFetchAllData() {
        // The flag is cleared on the calling thread before the UI work is posted, so a later
        // onResume can start a new fetch as soon as this one ends.
        DataFetchManager.getInstance().isDownloading = false;

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentFragment instanceof HomeFragment) {
                        ((HomeFragment) currentFragment).fetchComplete();
                    }

                    // Home and Products are the only fragments told about completion; Products
                    // reloads through refresh.
                    if (currentFragment instanceof ProductsFragment) {
                        ((ProductsFragment) currentFragment).refresh();
                    }
                } catch (Exception exception) {
                    Log.e("MainActivity", exception.toString());
                }
            }
        });
    }

    @Override
    public void finishFetchSlider() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only HomeFragment receives refreshSlider; any other current fragment ignores
                    // this callback.
                    if (currentFragment instanceof HomeFragment) {
                        ((HomeFragment)currentFragment).refreshSlider();
                    }
                } catch (Exception exception) {
                    Log.e("MainActivity", exception.toString());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // mainNavigation chooses a tab when the activity gets a new intent; setSelectedItemId
        // fires the navigation listener, which builds a fresh Cart or Simulation fragment. A
        // missing extra or any other value leaves the current tab as it is.
        String mainNavigation = intent.getStringExtra("mainNavigation");

        if(mainNavigation != null && mainNavigation.equals("goToShoppingCart")) {
            this.navigation.setSelectedItemId(R.id.navigation_cart);
        } else if(mainNavigation != null && mainNavigation.equals("goToSimulation")) {
            this.navigation.setSelectedItemId(R.id.navigation_simulation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCodeLoadingActivity is an Integer and is unboxed for this comparison; cancelled
        // or failed loading results fall through and nothing is done.
        if (requestCode == requestCodeLoadingActivity && resultCode == Activity.RESULT_OK) {
            alreadyFetch = true;
            // LoadingActivity took over the fetch callbacks, the sliders' included; later pulls
            // report here again.
            DataFetchManager.initialize(this, this.getApplicationContext());
            // Brings the Home fragment up to date with slider data that arrived while loading was
            // running.
            finishFetchSlider();
        }
    }

    /**
     * The tabs that changeFragment can show, one for each bottom-navigation item.
     */
    private enum FragmentList {
        HOME,
        PRODUCTS,
        CART,
        SIMULATION,
        OTHERS;
    }

    /**
     * Every call builds a new fragment instance, which replaces whatever homeContainer held. The
     * HOME and PRODUCTS branches store their fragment in currentFragment, which the fetch callbacks
     * check.
     */
    private void changeFragment (FragmentList fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragment == FragmentList.HOME) {
            currentFragment = new HomeFragment();
            fragmentTransaction.replace(R.id.homeContainer, currentFragment);
        } else if (fragment == FragmentList.PRODUCTS) {
            currentFragment = new ProductsFragment();
            fragmentTransaction.replace(R.id.homeContainer, currentFragment);
        } else if (fragment == FragmentList.CART) {
            fragmentTransaction.replace(R.id.homeContainer, new CartFragment());
        } else if (fragment == FragmentList.SIMULATION) {
            fragmentTransaction.replace(R.id.homeContainer, new SimulationFragment());
        } else if (fragment == FragmentList.OTHERS) {
            fragmentTransaction.replace(R.id.homeContainer, new OthersFragment());
        }

        // commit only schedules the replacement; it runs later on the main thread, not before this
        // method returns.
        fragmentTransaction.commit();
    }

    /******** BEGIN OPEN NEW ACTIVITY *******/
    public void goToLoginRegister() {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        this.startActivity(intent);
    }

    public void goToPaymentConfirmation() {
        Intent intent = new Intent(this, PaymentConfirmationActivity.class);
        this.startActivity(intent);
    }

    public void goToCheckPoint() {
        Intent intent = new Intent(this, CheckPointActivity.class);
        this.startActivity(intent);
    }

    public void goToListBarang() {
        Intent intent = new Intent(this, ListBarangActivity.class);
        this.startActivity(intent);
    }

    public void goToBenefits() {
        Intent intent = new Intent(this, BenefitsActivity.class);
        this.startActivity(intent);
    }

    public void goToAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        this.startActivity(intent);
    }

    public void goToContactUs() {
        Intent intent = new Intent(this, ContactUsActivity.class);
        this.startActivity(intent);
    }

    public void goToShipping() {
        Intent intent = new Intent(this, ShippingActivity.class);
        this.startActivity(intent);
    }
    /******** END OPEN NEW ACTIVITY *******/

    /******** BEGIN SEE ALL *******/
    public void seeAllSales() {
        Intent intent = new Intent(this, ProductsActivity.class);
        // The filter is sent as the enum's ordinal, so reordering ProductFilterType's constants
        // changes which filter this value selects.
        intent.putExtra("productFilterType", ProductModel.ProductFilterType.SALE_ONLY.ordinal());
        this.startActivity(intent);
    }

    public void seeAllNewProducts() {
        Intent intent = new Intent(this, ProductsActivity.class);
        // No filter or category extra is set, unlike in seeAllSales and seeProductPage.
        this.startActivity(intent);
    }
    /******** END SEE ALL *******/

    /******** BEGIN SEE ITEM DETAIL *******/
    @Override
    public void seeItemDetail(Integer productId) {
        Intent intent = new Intent(this, ItemDetailActivity.class);
        // productId is an Integer, so Java picks the putExtra(String, Serializable) overload over
        // the int one; a null id is stored rather than throwing.
        intent.putExtra("productId", productId);
        this.startActivity(intent);
    }

    public void seeCartDetail(String cartItemGuid) {
        Intent intent = new Intent(this, CartDetailActivity.class);
        intent.putExtra("cartItemGuid", cartItemGuid);
        this.startActivity(intent);
    }
    /******** END SEE ITEM DETAIL *******/

    /******** BEGIN SEE SIMULATION DETAIL *******/
    public void seeSimulationAddComponent() {
        Intent intent = new Intent(this, SimulationAddComponentActivity.class);
        this.startActivity(intent);
    }

    public void seeSimulationLoadTemplate() {
        Intent intent = new Intent(this, SimulationLoadTemplateActivity.class);
        this.startActivity(intent);

    }

    public void seeSaveSimulation() {
        Intent intent = new Intent(this, SimulationSaveSimulationActivity.class);
        this.startActivity(intent);
    }

    public void seeLoadSimulation() {
        Intent intent = new Intent(this, SimulationLoadSavedSimulationActivity.class);
        this.startActivity(intent);
    }

    public void seeProductPage(Integer categoryId) {
        Intent intent = new Intent(this, ProductsActivity.class);
        // Uses the same Integer-to-Serializable overload as seeItemDetail.
        intent.putExtra("categoryId", categoryId);
        this.startActivity(intent);
    }

    public void seeProductDetail(String componentGuid, String productGuid) {
        Intent intent = new Intent(this, SimulationDetailActivity.class);
        // Both GUIDs are sent as String extras; a null argument is stored as null.
        intent.putExtra("simulationComponentGuid", componentGuid);
        intent.putExtra("simulationProductGuid", productGuid);
        this.startActivity(intent);
    }
    /******** END SEE SIMULATION DETAIL *******/

    public void goToLoading() {
        Intent intent = new Intent(this, LoadingActivity.class);

        // Unlike the other launchers, this one expects a result, so a successful load can point
        // the fetch callbacks back to this activity in onActivityResult.
        this.startActivityForResult(intent, requestCodeLoadingActivity);
    }

    public void goToOrderHistory() {
        Intent intent = new Intent(this, OrderActivity.class);
        this.startActivity(intent);
    }

    public void goToAccountDetail() {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        this.startActivity(intent);
    }
}
