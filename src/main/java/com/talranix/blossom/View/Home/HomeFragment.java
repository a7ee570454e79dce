/*
 * Home screen fragment that shows a promotional slider and two horizontal product lists read from
 * Realm, and lets the user start a full download again. onCreateView opens a Realm instance, sizes
 * the slider from the screen width, fills it from stored sliders, attaches the sale and
 * new-product adapters, and registers a change listener that redraws both lists. The reload button
 * starts DataFetchManager's task and sets its shared isDownloading flag. fetchStart and
 * fetchComplete are public hooks: they show and dismiss a progress dialog and toggle the spinning
 * reload icon. onDestroy removes the listener and closes the Realm.
 */
package com.talranix.blossom.View.Home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.SliderModel;
import com.talranix.blossom.Object.Realm.Slider;
import com.talranix.blossom.R;
import com.talranix.blossom.View.DataFetch.DataFetchManager;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class HomeFragment extends Fragment {
    private static final int NUM_PAGES = 3;

    private SliderLayout sliderLayout;
    private RealmResults<Slider> sliders;
    private Integer numberOfSliders;
    private Realm realm;
    private RealmChangeListener realmListener;
    private Context context;
    private HomeSaleAdapter salesAdapter;
    private Button seeAllSalesButton;
    private Button seeAllNewProductsButton;
    private RecyclerView salesRecyclerView;
    private LinearLayoutManager salesLayoutManager;
    private RecyclerView newProductsRecyclerView;
    private LinearLayoutManager newProductsLayoutManager;
    private HomeNewProductAdapter newProductsAdapter;
    private ImageButton reloadButton;
    private AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);

        // The fragment owns this instance and closes it in onDestroy. Both adapters receive the
        // same instance.
        realm = Realm.getDefaultInstance();
        Toolbar toolbar = rootView.findViewById(R.id.topNavigationBar);

        context = getActivity().getApplicationContext();

        //Find the slider
        sliderLayout = rootView.findViewById(R.id.promoSlider);
        // The cast requires the slider's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
        // This is the full display width, not the width of the container.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The division is done before the multiplication, in integers. For example, a 1080-pixel
        // screen gives 1080 / 16 = 67, times 7 = 469 pixels, slightly under the exact 472.5.
        params.height = width / 16 * 7;
        sliderLayout.setLayoutParams(params);

        refreshSlider();

        //find the sale product recycler view
        salesRecyclerView = rootView.findViewById(R.id.salesRecyclerView);
        salesLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        salesRecyclerView.setLayoutManager(salesLayoutManager);

        //find the new product recycler view
        newProductsRecyclerView = rootView.findViewById(R.id.newProductsRecyclerView);
        newProductsLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        newProductsRecyclerView.setLayoutManager(newProductsLayoutManager);

        salesAdapter = new HomeSaleAdapter(realm, context, getActivity());
        salesRecyclerView.setAdapter(salesAdapter);

        newProductsAdapter = new HomeNewProductAdapter(realm, context, getActivity());
        newProductsRecyclerView.setAdapter(newProductsAdapter);

        seeAllSalesButton = rootView.findViewById(R.id.seeAllSalesButton);
        seeAllSalesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).seeAllSales();
            }
        });

        seeAllNewProductsButton = rootView.findViewById(R.id.seeAllNewProductsButton);
        seeAllNewProductsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).seeAllNewProducts();
            }
        });

        // Fires after a write to this Realm and redraws both lists, whatever data the write
        // touched.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                newProductsAdapter.notifyDataSetChanged();
                salesAdapter.notifyDataSetChanged();
            }
        };

        realm.addChangeListener(realmListener);

        reloadButton = rootView.findViewById(R.id.reloadButton);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadButtonClicked();
            }
        });

        return rootView;
    }


    public void reloadButtonClicked() {
        DataFetchManager dataFetchManager = DataFetchManager.getInstance();

        // Only a call that sees the flag false starts a download. Nothing in this fragment sets it
        // back to false, so later clicks start nothing until something else clears it.
        if(!dataFetchManager.isDownloading) {
            dataFetchManager.isDownloading = true;
            dataFetchManager.fetchNewDataInTheBackground();
        }
    }

    public void fetchStart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedCornerAlertDialog);
        builder.setTitle("Downloading Data");
        builder.setMessage("Please wait while application downloading data from server");

        // The button only hides the dialog; the download keeps running.
        builder.setPositiveButton("Continue in the background", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog = builder.create();
        alertDialog.show();

        refreshLoadingIndicator();
    }

    public void fetchComplete() {
        refresh();
        refreshLoadingIndicator();

        // alertDialog is set only in fetchStart, so fetchComplete expects fetchStart to have run
        // first.
        if(alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void refreshLoadingIndicator() {
        DataFetchManager dataFetchManager = DataFetchManager.getInstance();

        if(dataFetchManager.isDownloading) {
            // Spins the button half a turn every 500 ms, repeating for as long as the flag stays
            // set.
            RotateAnimation rotate = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(500);
            rotate.setInterpolator(new LinearInterpolator());
            reloadButton.startAnimation(rotate);
        } else {
            // Detaches the rotation started above so the icon stops spinning.
            reloadButton.setAnimation(null);
        }
    }

    public void refresh() {
        newProductsAdapter.notifyDataSetChanged();
        salesAdapter.notifyDataSetChanged();
    }

    public void refreshSlider() {
        // Auto-cycling stops before the slides are rebuilt and restarts only when real slides
        // exist.
        sliderLayout.stopAutoCycle();

        //Get the sliders
        sliders = SliderModel.getSliders(realm);
        numberOfSliders = sliders.size();

        //Attach the slider into the view
        if(numberOfSliders > 0) {
            sliderLayout.removeAllSliders();
            for (Slider slider: sliders) {
                sliderLayout.addSlider(new ImageOnlyBaseSliderView(context, getActivity(), slider.getUrl()));
            }
            sliderLayout.startAutoCycle();
        } else {
            // When no sliders are stored, a placeholder with a null URL is added and any existing
            // slides are left in place.
            sliderLayout.addSlider(new ImageOnlyBaseSliderView(context, getActivity(), null));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels Picasso requests tagged with this activity.
        Picasso.with(getActivity().getApplicationContext()).cancelTag(getActivity());
        // The listener is removed before close, because the Realm instance cannot be used after it
        // is closed.
        realm.removeChangeListener(realmListener);
        realm.close();
        super.onDestroy();
    }

    /**
     * The count from the last refreshSlider call; it is null before onCreateView runs.
     */
    public Integer getNumberOfSliders() {
        return numberOfSliders;
    }

    public void setNumberOfSliders(Integer numberOfSliders) {
        this.numberOfSliders = numberOfSliders;
    }
}
