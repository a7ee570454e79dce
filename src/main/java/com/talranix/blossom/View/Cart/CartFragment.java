/*
 * Lists the current cart's items and totals in a sectioned RecyclerView. refresh rebuilds the
 * whole adapter, and onResume calls it, so changes made on the detail screen appear when the user
 * comes back. refresh always adds an item section. When the cart has items, it also adds a total
 * section, picked by whether the cart's coupon string is empty. The clear button asks for
 * confirmation, then calls CartModel.clearCurrentCart and refreshes. The Realm is opened in
 * onCreateView and closed in onDestroy, and the item sections use that same instance.
 */
package com.talranix.blossom.View.Cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;
import io.realm.RealmList;

public class CartFragment extends Fragment {
    // Database
    private Realm realm;

    // Local variables
    private Cart cart;
    private RealmList<CartItem> cartItems;

    // Section
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    // Views
    private RecyclerView cartRecyclerView;
    private ImageButton clearButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The attachToRoot argument is false because the fragment manager attaches the returned
        // view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_cart, container, false);

        // Initiate data
        this.realm = Realm.getDefaultInstance();
        // This first load only sets the fields; the adapter is built by refresh when onResume
        // runs.
        this.cart = CartModel.getCurrentCart(this.realm);
        this.cartItems = this.cart.getCartItems();

        // Initiate views
        this.cartRecyclerView = rootView.findViewById(R.id.cartRecyclerView);
        // Rows are laid out as a single vertical list.
        this.cartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        this.clearButton = rootView.findViewById(R.id.clearButton);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearButtonClicked();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the adapter, so quantity changes or removals saved on the detail
        // screen show up here.
        this.refresh();
    }

    @Override
    public void onDestroy() {
        // The item section tags its image loads with the activity passed in refresh, which is this
        // same getActivity(), so this cancels those loads.
        Picasso.with(getActivity().getApplicationContext()).cancelTag(getActivity());
        this.realm.close();
        super.onDestroy();
    }

    // Custom methods
    public void refresh() {
        // The cart is fetched again on every refresh instead of reusing the field, and the adapter
        // is then rebuilt from the new item list.
        this.cart = CartModel.getCurrentCart(this.realm);
        this.cartItems = this.cart.getCartItems();

        // Create a new adapter
        this.sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();

        // Add cart items to the section
        String sectionName = this.cartItems.size() > 0 ? "Product" : "No product in the cart";
        // An empty cart gets only this section: a header reading "No product in the cart" and no
        // rows. The item section must be added first, because its click handler subtracts one
        // header row from the adapter position.
        this.sectionedRecyclerViewAdapter.addSection(new CartRecyclerViewItemSection(realm, sectionName, this.cartItems, getActivity().getApplicationContext(), getActivity()));

        // Add only if the cartItems size bigger than 0
        if (this.cartItems.size() > 0) {
            // If the cart currently has no coupon
            if ( this.cart.getCoupon().isEmpty() ) {
                // Add a total section without coupon
                this.sectionedRecyclerViewAdapter.addSection(new CartRecyclerViewTotalNoCouponSection(this.realm, this.cart, getActivity().getApplicationContext(), getActivity()));
            }
            // There is coupon already
            else {
                // Add a total section with coupon
                this.sectionedRecyclerViewAdapter.addSection(new CartRecyclerViewTotalCouponSection(this.realm, this.cart, getActivity().getApplicationContext(), getActivity()));
            }
        }

        // Set this as the adapter for recycler view items
        this.cartRecyclerView.setAdapter(this.sectionedRecyclerViewAdapter);
    }

    /**
     * Clearing happens only when the user presses Ok; Cancel leaves the cart as it is.
     */
    public void clearButtonClicked() {
        // Create request dialog
        AlertDialog.Builder requestDialog = new AlertDialog.Builder(this.getActivity(), R.style.RoundedCornerAlertDialog);

        // Set title
        requestDialog.setTitle("Are you sure?");

        // Set message for the dialog
        requestDialog.setMessage("Are you sure want to clear shopping cart?");
        // After clearing, refresh runs, so the adapter no longer shows the old items and the total
        // section is dropped.
        requestDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clear current cart
                CartModel.clearCurrentCart(realm);

                // Refresh
                refresh();
            }
        });
        requestDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel dismisses the dialog without touching the cart.
                dialog.cancel();
            }
        });

        // Show the dialog
        requestDialog.show();
    }

    /**
     * CartRecyclerViewCouponSection's row calls this method to prompt for a coupon code in a
     * dialog.
     */
    public void showCouponInput(){
        // Create coupon dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.RoundedCornerAlertDialog);

        // Set title
        builder.setTitle("Coupon");

        // Set message
        builder.setMessage("Type your coupon code");

        // Set up the input
        EditText input = new EditText(getActivity().getApplicationContext());

        // Let the input fill the dialog
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The EditText becomes the dialog's content below the message.
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String coupon = input.getText().toString();

                // refresh rebuilds the sections, so the total section matches whatever coupon the
                // cart holds at that moment.
                refresh();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }


}
