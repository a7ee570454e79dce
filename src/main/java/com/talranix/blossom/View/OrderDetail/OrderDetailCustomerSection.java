/*
 * Shows a "Customer" header above one row with the name, e-mail and phone from the cart's billing
 * address. The sectioned adapter asks getContentItemsTotal for the row count, builds the holders
 * and binds the header title. The row is filled when its holder is created, because
 * onBindItemViewHolder leaves it untouched.
 */
package com.talranix.blossom.View.OrderDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * A single row with the customer's name, e-mail and phone, taken from the cart's billing address.
 */
public class OrderDetailCustomerSection extends StatelessSection {

    /**
     * Read again on each refresh, so the row shows the billing the cart holds at that moment.
     */
    private Cart cart;

    public OrderDetailCustomerSection(Cart cart) {
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_customer)
                .headerResourceId(R.layout.recycler_section_header)
                .build());

        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // Always one row, even without a billing; refresh then shows a fresh Billing instead.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Left empty because ItemViewHolder fills itself in its constructor, so a reused holder keeps
     * the text it first showed.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Customer");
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
        private TextView fullname;
        private TextView email;
        private TextView phone;

        public ItemViewHolder(View itemView) {
            super(itemView);
            fullname = itemView.findViewById(R.id.fullname);
            email = itemView.findViewById(R.id.email);
            phone = itemView.findViewById(R.id.phone);
            // Runs after the three views are found, since refresh writes to them; it reads the
            // outer section's cart.
            refresh();
        }

        public void refresh() {
            Billing billing;
            // A missing billing falls back to a fresh Billing, which shows empty fields.
            if (cart.getBilling() != null) {
                billing = cart.getBilling();
            } else {
                billing = new Billing();
            }

            // First and last name are joined by one space, e.g. "Ana" and "Putri" give "Ana
            // Putri".
            fullname.setText(billing.getFirstName() + " " + billing.getLastName());
            email.setText(billing.getEmailAddress());
            phone.setText(billing.getPhone());
        }
    }
}
