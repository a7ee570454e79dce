/*
 * Shows the order review screen as one RecyclerView whose adapter holds three sections in a fixed
 * order: cart items, shipping options and totals. onCreate asks ShippingAPI for prices for the
 * current cart, stores them, preselects the first and calls refresh to rebuild the adapter. The
 * sections call back through ReviewOrderInterface to read or change that selection and to pay. The
 * Realm opened in onCreate is passed to every section and closed in onDestroy.
 */
package com.talranix.blossom.View.ReviewOrder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.ShippingAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Payment.PaymentActivity;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;

import java.util.ArrayList;

public class ReviewOrderActivity extends AppCompatActivity implements ReviewOrderInterface{

    /**
     * Opened in onCreate and handed to each section, which query the cart through it while
     * binding, so it must stay open until onDestroy.
     */
    private Realm realm;
    private ImageButton backButton;

    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    /**
     * Empty until the API answers, so a refresh before then shows no shipping rows.
     */
    private ArrayList<ShippingPrice> shippingPrices = new ArrayList<>();
    private SVProgressHUD progressHUD;
    private Context context;

    /**
     * Null when nothing is chosen; the total section adds its cost and pay writes it to the cart.
     */
    private ShippingPrice selectedShippingPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();
        context = this;

        progressHUD = new SVProgressHUD(this);
        // The overlay stays up until the shipping request calls back, with or without an error.
        progressHUD.show();
        ShippingAPI.getShippingPrices(CartModel.getCurrentCart(realm), new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                progressHUD.dismissImmediately();
                // An error or an empty result both lead to a confirmation dialog instead of a
                // list, and the list and selection keep their earlier values.
                if (error != null || arrayList.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundedCornerAlertDialog);
                    builder.setTitle("No shipping found?");
                    builder.setMessage("No shipping found for your address, are you sure want to continue?");
                    // Yes only closes the dialog, so the user goes on with no shipping selected
                    // and pay then skips the shipping cost.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            onBackPressed();
                        }
                    });
                    builder.show();
                } else {
                    // The list reference is replaced, not filled, so refresh must run to hand the
                    // new list to a new shipping section.
                    shippingPrices = arrayList;
                    selectedShippingPrice = shippingPrices.size()>0 ? shippingPrices.get(0) : null;
                    refresh();
                }
            }
        });

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The layout manager is set here, but the adapter only comes from refresh, which onResume
        // also calls.
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        //Cancel all image download
        // This matches the tag the item section gives Picasso, which is this activity.
        Picasso.with(getApplicationContext()).cancelTag(this);

        realm.close();
        super.onDestroy();
    }

    /**
     * Builds a new adapter instead of updating the old one, so each section gets the current list
     * and selection. The order matters: the shipping section works out its row indexes assuming
     * the item section and its header come first.
     */
    public void refresh() {
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();
        sectionedRecyclerViewAdapter.addSection(new ReviewOrderItemSection(realm, getApplicationContext(), this, this));
        sectionedRecyclerViewAdapter.addSection(new ReviewOrderShippingMethodSection(realm, this, shippingPrices));
        sectionedRecyclerViewAdapter.addSection(new ReviewOrderTotalSection(realm, this, selectedShippingPrice));
        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
    }

    //MARK: Interface Function
    @Override
    public void pay() {
        if (selectedShippingPrice != null) {
            // With nothing chosen the cart is left as it was before payment starts.
            CartModel.addShippingCost(realm, selectedShippingPrice);
        }
        startActivity(new Intent(ReviewOrderActivity.this, PaymentActivity.class));
    }

    @Override
    public void setSelected(ShippingPrice shippingPrice) {
        // The whole list is rebuilt so both the checkmarks and the total show the new choice.
        selectedShippingPrice = shippingPrice;
        refresh();
    }

    @Override
    public ShippingPrice getSelected() {
        return selectedShippingPrice;
    }
}
