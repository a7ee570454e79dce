/*
 * Shows one row with a cart's subtotal, coupon discount, shipping cost and grand total under a
 * "Total" header, each amount formatted by GlobalFunction.formatIDRCurrency. The section holds the
 * cart given to it. The adapter asks it for the header and item holders and then binds them, and
 * onBindItemViewHolder passes that cart to bindItem, which also decides whether the coupon row
 * appears and how the shipping label reads.
 */
package com.talranix.blossom.View.OrderDetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * A single row with the order's subtotal, coupon discount, shipping cost and grand total, as
 * stored on the cart. Unlike the checkout totals there is no button.
 */
public class OrderDetailTotalSection extends StatelessSection {

    /**
     * The cart whose amounts are shown; it is read again on every bind, so a rebind shows its
     * current values.
     */
    private Cart cart;

    public OrderDetailTotalSection(Cart cart) {
        // The row layout and a shared section header layout; the header layout must contain
        // sectionNameLabel for HeaderViewHolder.
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_total)
                .headerResourceId(R.layout.recycler_section_header)
                .build());

        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // Always exactly one row per cart.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewHolder always builds an ItemViewHolder for this
        // section.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Binding uses the section's cart rather than anything kept in the holder, so a recycled
        // holder can be bound again.
        itemHolder.bindItem(cart);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Total");
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mSectionName;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mSectionName = itemView.findViewById(R.id.sectionNameLabel);
        }

        public void bindHeaderTitle(String titleName) {
            mSectionName.setText(titleName);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView subtotalAmount;
        private RelativeLayout couponContainer;
        private TextView couponLabel;
        private TextView couponAmountLabel;
        private RelativeLayout shippingContainer;
        private TextView shippingLabel;
        private TextView shippingAmount;
        private TextView totalAmount;

        /**
         * All eight views are looked up once here; bindItem then only sets text and visibility.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            subtotalAmount = itemView.findViewById(R.id.subtotalAmountLabel);
            couponContainer = itemView.findViewById(R.id.couponContainer);
            couponLabel = itemView.findViewById(R.id.couponLabel);
            couponAmountLabel = itemView.findViewById(R.id.couponAmountLabel);
            shippingContainer = itemView.findViewById(R.id.shippingContainer);
            shippingLabel = itemView.findViewById(R.id.shippingLabel);
            shippingAmount = itemView.findViewById(R.id.shippingAmountLabel);
            totalAmount = itemView.findViewById(R.id.totalAmountLabel);
        }

        public void bindItem(Cart cart) {
            subtotalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getSubtotal()));

            // The coupon row appears only for a non-null, non-empty coupon code.
            if (cart.getCoupon() != null && !cart.getCoupon().isEmpty()) {
                // Visibility is set in both branches because a recycled holder may still carry the
                // other state from an earlier bind.
                couponContainer.setVisibility(View.VISIBLE);
                couponLabel.setText("Coupon Discount (" + cart.getCoupon() + ")");
                couponAmountLabel.setText(GlobalFunction.formatIDRCurrency(cart.getAdditionalDiscount()));
            } else {
                couponContainer.setVisibility(View.GONE);
            }

            // For example, code "jne" and service "REG" show as "Shipping Cost (JNE REG)". An
            // order without a shipping code shows the plain label.
            String shippingCode = cart.getShippingCode() != null ? cart.getShippingCode() : "";
            // A null service becomes "", so code "jne" with no service shows as "Shipping Cost
            // (JNE )", with a space before the bracket.
            String shippingService = cart.getShippingService() != null ? cart.getShippingService() : "";
            if (shippingCode.isEmpty()) {
                shippingLabel.setText("Shipping Cost");
            } else {
                shippingLabel.setText("Shipping Cost (" + shippingCode.toUpperCase() + " " + shippingService + ")");
            }
            // Unlike the coupon row, the shipping row is always shown, whatever the shipping code
            // or cost.
            shippingContainer.setVisibility(View.VISIBLE);
            shippingAmount.setText(GlobalFunction.formatIDRCurrency(cart.getShippingCost()));

            // The stored grand total, the same amount the order data section shows.
            totalAmount.setText(GlobalFunction.formatIDRCurrency(cart.getGrandTotal()));
        }
    }
}
