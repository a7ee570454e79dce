/*
 * Provides the one-row RecyclerView total section that CartFragment uses when the cart has a
 * coupon. The row shows the coupon code with its discount, the subtotal and the grand total, all
 * formatted by GlobalFunction.formatIDRCurrency. The checkout button reads the current cart again
 * from Realm at click time. If that cart has no items, it shows an error HUD that is dismissed
 * after 1500 ms. Otherwise it asks MainActivity to go to shipping.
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

public class CartRecyclerViewTotalCouponSection extends StatelessSection {
    // Model
    private Realm realm;

    // Local variables
    public Cart cart;

    // View variables
    private Context mContext;
    private Activity activity;

    public CartRecyclerViewTotalCouponSection(Realm realm, Cart cart, Context mContext, Activity activity) {
        // There is no header; the section is just one row.
        super(new SectionParameters.Builder(R.layout.recycler_section_total_with_coupon).build());

        // Initiate model
        this.realm = realm;

        // Initiate local
        this.cart = cart;

        // Initiate views
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Each holder receives the section's context.
        return new CartRecyclerViewTotalCouponSection.ItemViewHolder(view, this.mContext);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartRecyclerViewTotalCouponSection.ItemViewHolder itemViewHolder = (CartRecyclerViewTotalCouponSection.ItemViewHolder) holder;

        // The amounts come from the cart passed in when the section was created.
        itemViewHolder.bindCoupon(this.cart);
    }

    @Override
    public int getContentItemsTotal() {
        // The section always holds exactly one row.
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // View
        private TextView couponLabel;
        private TextView totalAmount;
        private TextView subtotalAmount;
        private TextView couponAmount;
        private Button checkoutButton;

        private Context mContext;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);

            this.mContext = context;

            this.couponLabel = itemView.findViewById(R.id.couponLabel);
            this.totalAmount = itemView.findViewById(R.id.totalAmountLabel);
            this.subtotalAmount = itemView.findViewById(R.id.subtotalAmountLabel);
            this.couponAmount = itemView.findViewById(R.id.couponAmountLabel);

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
                        // This Handler is created inside the click handler, so it posts the
                        // dismissal back to the UI thread 1500 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                progressHUD.dismiss();
                            }
                        }, 1500);
                    }
                    else {
                        // The cast requires the hosting activity to be MainActivity.
                        MainActivity parent = (MainActivity) CartRecyclerViewTotalCouponSection.this.activity;
                        parent.goToShipping();
                    }
                }
            });
        }

        public void bindCoupon(Cart cart) {
            // The code is placed in the label text, so a coupon "ABC" shows as "Coupon Discount
            // (ABC)".
            this.couponLabel.setText("Coupon Discount (" + cart.getCoupon() + ")");
            this.subtotalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getSubtotal()));
            // The cart's additional discount is what appears as the coupon amount.
            this.couponAmount.setText(GlobalFunction.formatIDRCurrency(cart.getAdditionalDiscount()));
            this.totalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getGrandTotal()));
        }
    }
}
