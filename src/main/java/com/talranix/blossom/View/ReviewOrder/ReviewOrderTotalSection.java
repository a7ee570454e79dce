/*
 * Renders the single summary row at the bottom of the review list, with no header. Its holder
 * reads the current cart on every refresh and shows the subtotal, an optional coupon discount row
 * and the cost of the shipping price given at construction. It then shows the total, which is the
 * subtotal minus the discount plus shipping. The checkout button hands control to
 * ReviewOrderInterface.pay.
 */
package com.talranix.blossom.View.ReviewOrder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;

import java.math.BigDecimal;

public class ReviewOrderTotalSection extends StatelessSection {
    private Realm realm;
    /**
     * Fixed when the section is built; a new choice reaches this row only because the activity
     * rebuilds every section on setSelected.
     */
    private ShippingPrice shippingPrice;
    private ReviewOrderInterface reviewOrderInterface;

    public ReviewOrderTotalSection(Realm realm, ReviewOrderInterface reviewOrderInterface, ShippingPrice shippingPrice) {
        super(new SectionParameters.Builder(R.layout.recycler_section_shipping_total)
                .build());

        this.realm = realm;
        this.reviewOrderInterface = reviewOrderInterface;
        this.shippingPrice = shippingPrice;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.refresh();
    }

    @Override
    public int getContentItemsTotal() {
        // There is always exactly one summary row, whatever the cart holds.
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView subtotalAmount, totalAmount, shippingAmount, shippingLabel, couponLabel, couponAmountLabel;
        private Button checkoutButton;
        private RelativeLayout couponContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            totalAmount = itemView.findViewById(R.id.totalAmountLabel);
            subtotalAmount = itemView.findViewById(R.id.subtotalAmountLabel);
            shippingAmount = itemView.findViewById(R.id.shippingAmountLabel);
            shippingLabel = itemView.findViewById(R.id.shippingLabel);
            checkoutButton = itemView.findViewById(R.id.cartCheckoutButton);

            couponContainer = itemView.findViewById(R.id.couponContainer);
            couponLabel = itemView.findViewById(R.id.couponLabel);
            couponAmountLabel = itemView.findViewById(R.id.couponAmountLabel);

            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Open Checkout Activity
                    reviewOrderInterface.pay();
                }
            });

            // Filled once on creation and again in onBindItemViewHolder, so a reused holder never
            // keeps old amounts.
            refresh();
        }

        public void refresh() {
            // Read again on each refresh instead of cached, so the figures follow the cart as it
            // is now in Realm.
            Cart cart = CartModel.getCurrentCart(realm);

            subtotalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getSubtotal()));
            // The coupon row is hidden for a null or empty coupon string.
            if (cart.getCoupon() == null || cart.getCoupon().isEmpty()) {
                couponContainer.setVisibility(View.GONE);
            } else {
                couponContainer.setVisibility(View.VISIBLE);
                couponLabel.setText("Coupon Discount ("+cart.getCoupon()+")");
                // Shows the discount amount from the cart; the same amount is subtracted in the
                // total below.
                couponAmountLabel.setText(GlobalFunction.formatIDRCurrency(cart.getAdditionalDiscount()));
            }

            // Stays zero when nothing is selected, so the total is then the subtotal less the
            // coupon discount.
            BigDecimal shippingCost = new BigDecimal(0);

            if (shippingPrice != null) {
                shippingCost = shippingPrice.getCost();
                shippingAmount.setText(GlobalFunction.formatIDRCurrency(shippingPrice.getCost()));
                shippingLabel.setText("Shipping Cost (" + shippingPrice.getCode().toUpperCase() + " " + shippingPrice.getService() + ")");
            } else {
                // Shows the zero amount so the shipping row still reads as a price.
                shippingAmount.setText(GlobalFunction.formatIDRCurrency(shippingCost));
                shippingLabel.setText("No shipping selected");
            }

            // For example, a subtotal of 100000, a coupon discount of 10000 and shipping of 20000
            // give 110000.
            BigDecimal totalCost = (cart.getSubtotal().subtract(cart.getAdditionalDiscount())).add(shippingCost);
            totalAmount.setText(GlobalFunction.formatIDRCurrency(totalCost));
        }
    }
}
