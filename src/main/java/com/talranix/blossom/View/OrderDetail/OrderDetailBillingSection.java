/*
 * Adds a "Billing Address" section with a single row showing the cart's billing name, company, two
 * address lines, city, province and postal code. The row's text is filled in the holder's
 * constructor through refresh, which reads the cart passed to the section. The bind callback does
 * nothing, so the values shown are the ones read when the holder was created. It shares the
 * address layout with the shipping section and differs only in its title and in reading the
 * billing record.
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

public class OrderDetailBillingSection extends StatelessSection {

    private Cart cart;

    public OrderDetailBillingSection(Cart cart) {
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_address)
                .headerResourceId(R.layout.recycler_section_header)
                .build());

        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // Always exactly one row, so the row holder never needs a position.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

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
        headerHolder.bindHeaderTitle("Billing Address");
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
        private TextView company;
        private TextView address;
        private TextView address2;
        private TextView city;
        private TextView province;
        private TextView postalCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            fullname = itemView.findViewById(R.id.fullname);
            company = itemView.findViewById(R.id.company);
            address = itemView.findViewById(R.id.address);
            address2 = itemView.findViewById(R.id.address2);
            city = itemView.findViewById(R.id.city);
            province = itemView.findViewById(R.id.province);
            postalCode = itemView.findViewById(R.id.postalCode);
            // Filling the views here, rather than on bind, means the row shows this section's cart
            // as it was when the holder was made.
            refresh();
        }

        public void refresh() {
            Billing billing;
            // When the cart has no billing record, a new empty Billing is used, so every view
            // still gets set. The text it shows then comes from that class's defaults.
            if (cart.getBilling() != null) {
                billing = cart.getBilling();
            } else {
                billing = new Billing();
            }

            // Joins first and last name with one space between them. The company, address lines,
            // city, province and postal code below each go into their own view.
            fullname.setText(billing.getFirstName() + " " + billing.getLastName());
            company.setText(billing.getCompanyName());
            address.setText(billing.getAddress1());
            address2.setText(billing.getAddress2());
            city.setText(billing.getCity());
            province.setText(billing.getProvince());
            postalCode.setText(billing.getZip());
        }
    }
}
