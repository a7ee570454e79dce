/*
 * Provides the one-row RecyclerView total section that CartFragment uses when the cart's coupon
 * string is empty. It shows only the grand total, formatted by GlobalFunction.formatIDRCurrency.
 * The checkout button reads the current cart again from Realm at click time. If that cart has no
 * items, it shows an error HUD that is dismissed after 1500 ms. Otherwise it asks MainActivity to
 * go to shipping.
 */
package com.talranix.blossom.View.Cart;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;

public class CartRecyclerViewTotalNoCouponSection extends StatelessSection {
    private Realm realm;

    private Cart cart;

    // View variables
    private Context mContext;
    private Activity activity;

    public CartRecyclerViewTotalNoCouponSection(Realm realm, Cart cart, Context mContext, Activity activity) {
        // There is no header; the section is just one row.
        super(new SectionParameters.Builder(R.layout.recycler_section_total_no_coupon).build());

        // Initiate model
        this.realm = realm;

        // Initiate views
        this.mContext = mContext;
        this.activity = activity;

        // Initiate var
        this.cart = cart;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Each holder receives the section's context.
        return new ItemViewHolder(view, this.mContext);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // The total comes from the cart passed in when the section was created.
        itemViewHolder.bindTotal(this.cart);
    }

    @Override
    public int getContentItemsTotal() {
        // The section always holds exactly one row.
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // View
        private TextView totalAmount;
        private Button checkoutButton;

        private Context mContext;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);

            this.mContext = context;

            this.totalAmount = itemView.findViewById(R.id.totalAmountLabel);
            this.checkoutButton = itemView.findViewById(R.id.cartCheckoutButton);
            this.checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the current cart
                    Cart cart = CartModel.getCurrentCart(realm);

                    // If there is no product in the cart
                    if ( cart.getCartItems().size() == 0 ) {
                        // Display message
                        final SVProgressHUD progressHUD = new SVProgressHUD(activity);
                        progressHUD.showErrorWithStatus("There is no product in the cart", SVProgressHUD.SVProgressHUDMaskType.Black);
                        Handler handler = new Handler();
                        // The dismissal is posted from the click handler on the UI thread and runs
                        // 1500 ms after the error is shown.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                progressHUD.dismiss();
                            }
                        }, 1500);
                    }
                    else {
                        // The cast requires the hosting activity to be MainActivity.
                        MainActivity parent = (MainActivity) CartRecyclerViewTotalNoCouponSection.this.activity;
                        parent.goToShipping();
                    }
                }
            });
        }

        public void bindTotal(Cart cart) {
            // Only the grand total is shown, since this layout has no subtotal or discount labels.
            this.totalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getGrandTotal()));
        }
    }
}
