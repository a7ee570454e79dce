/*
 * Adds an "Order data" section with one row summarising the cart: the order number, the
 * transaction date and time, the grand total as IDR currency, and the payment method's title. The
 * adapter asks for one row, creates the holder from the data layout, and binds it with the cart
 * the section was built with. The header title is fixed.
 */
package com.talranix.blossom.View.OrderDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.SimpleDateFormat;

public class OrderDetailDataSection extends StatelessSection {

    private Cart cart;

    public OrderDetailDataSection(Cart cart) {
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_data)
                .headerResourceId(R.layout.recycler_section_header)
                .build());
        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // One summary row, whatever the cart contains.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.bindItem(cart);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Order data");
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
        private TextView orderNumber;
        private TextView date;
        private TextView total;
        private TextView paymentMethod;

        public ItemViewHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.orderNumber);
            date = itemView.findViewById(R.id.date);
            total = itemView.findViewById(R.id.total);
            paymentMethod = itemView.findViewById(R.id.paymentMethod);
        }

        public void bindItem(Cart cart) {
            orderNumber.setText(cart.getOrderNumber());
            // Gives the day as two digits, the full month name and a four-digit year, then hours
            // and minutes on a 24-hour clock. No locale is passed, so the month name follows the
            // device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            date.setText(format.format(cart.getTransactionDate()));
            // Shows the cart's grand total rather than a sum of items, and leaves all number
            // formatting to GlobalFunction.formatIDRCurrency.
            total.setText(GlobalFunction.formatIDRCurrency(cart.getGrandTotal()));

            paymentMethod.setText(cart.getCartPayment().getPaymentTitle());
        }
    }
}
