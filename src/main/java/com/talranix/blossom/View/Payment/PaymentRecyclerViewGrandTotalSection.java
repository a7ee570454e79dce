/*
 * One-row section that shows the cart's subtotal, an optional coupon line, an optional shipping
 * line, the transfer fee, the total and the checkout button. The amounts are read again from the
 * current cart in the shared Realm each time calculateTotal runs, both when a holder is created
 * and on every bind. The checkout button submits through PaymentInterface only when the agreement
 * flag is set; otherwise it shows an error for 1.5 seconds.
 */
package com.talranix.blossom.View.Payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;

import java.math.BigDecimal;

public class PaymentRecyclerViewGrandTotalSection extends StatelessSection {

    private PaymentInterface paymentInterface;
    private Payment payment;
    private Activity activity;
    private Context context;
    /**
     * The Realm is owned by PaymentActivity and closed in its onDestroy, so calculateTotal must
     * not run after that.
     */
    private Realm realm;

    public PaymentRecyclerViewGrandTotalSection(Realm realm, Context context, Activity activity, PaymentInterface paymentInterface, Payment payment) {
        super(new SectionParameters.Builder(R.layout.recycler_section_grand_total).build());
        this.realm = realm;
        this.paymentInterface = paymentInterface;
        this.payment = payment;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Recomputing on every bind keeps the labels in step with the cart whenever the row is
        // rebound.
        itemHolder.calculateTotal();
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView totalAmount;
        private TextView subtotalAmount;
        private TextView transferAmount;
        private Button checkoutButton;

        private RelativeLayout shippingContainer;
        private TextView shippingAmount;
        private TextView shippingLabel;

        private RelativeLayout couponContainer;
        private TextView couponLabel;
        private TextView couponAmountLabel;

        public ItemViewHolder(final View view) {
            super(view);

            totalAmount = view.findViewById(R.id.totalAmountLabel);
            subtotalAmount = view.findViewById(R.id.subtotalAmountLabel);
            transferAmount = view.findViewById(R.id.transferAmountLabel);
            checkoutButton = view.findViewById(R.id.cartCheckoutButton);

            shippingContainer = view.findViewById(R.id.shippingContainer);
            shippingAmount = view.findViewById(R.id.shippingAmountLabel);
            shippingLabel = view.findViewById(R.id.shippingLabel);

            couponContainer = view.findViewById(R.id.couponContainer);
            couponLabel = view.findViewById(R.id.couponLabel);
            couponAmountLabel = view.findViewById(R.id.couponAmountLabel);

            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read from the activity at tap time and not cached, so ticking
                    // the box after this holder was built still takes effect.
                    if (paymentInterface.getHasAgree())
                    {
                        paymentInterface.submit();
                    }
                    else
                    {
                        // Each refused tap creates its own HUD, and that HUD dismisses itself
                        // after 1500 ms.
                        final SVProgressHUD progressHUD = new SVProgressHUD(activity);

                        progressHUD.showErrorWithStatus("You must accept our Terms & Conditions.", SVProgressHUD.SVProgressHUDMaskType.Black);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressHUD.dismiss();
                            }
                        }, 1500);
                    }
                }
            });

            // Computing here fills the labels as soon as the holder is created;
            // onBindItemViewHolder computes again.
            calculateTotal();
        }

        public void calculateTotal() {
            Cart cart = CartModel.getCurrentCart(realm);
            subtotalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getSubtotal()));

            // The coupon row appears only for a non-null, non-empty code. The total below
            // subtracts getAdditionalDiscount whether this row is shown or hidden.
            if (cart.getCoupon() != null && !cart.getCoupon().isEmpty())
            {
                couponContainer.setVisibility(View.VISIBLE);
                couponLabel.setText("Coupon Discount (" + cart.getCoupon() + ")");
                couponAmountLabel.setText(GlobalFunction.formatIDRCurrency(cart.getAdditionalDiscount()));
            }
            else
            {
                couponContainer.setVisibility(View.GONE);
            }

            // compareTo is used rather than equals because BigDecimal.equals also compares scale.
            // With it, 0 and 0.00 both count as no shipping and hide the row.
            if (cart.getShippingCost().compareTo(BigDecimal.ZERO) == 0)
            {
                shippingContainer.setVisibility(View.GONE);
            }
            else
            {
                shippingContainer.setVisibility(View.VISIBLE);
                shippingAmount.setText(GlobalFunction.formatIDRCurrency(cart.getShippingCost()));
                // With a nonzero cost the shipping code must be non-null. Example: code "abc" and
                // service "X" give "Shipping Cost (ABC X)".
                shippingLabel.setText("Shipping Cost (" + cart.getShippingCode().toUpperCase() + " " + cart.getShippingService() + ")");
            }

            // The transfer fee is zero here, but it is still shown as its own line and added to
            // the total.
            BigDecimal transfer = new BigDecimal(0);
            transferAmount.setText(GlobalFunction.formatIDRCurrency(transfer));

            // Example: subtotal 100000, coupon discount 10000, shipping 15000 and transfer 0 give
            // a total of 105000.
            BigDecimal total = cart.getSubtotal()
                    .subtract(cart.getAdditionalDiscount())
                    .add(cart.getShippingCost())
                    .add(transfer);
            totalAmount.setText(GlobalFunction.formatIDRCurrency(total));
        }
    }
}
