/*
 * Supplies the "Shipping Address" part of the account detail list: one header row and one content
 * row with the user's shipping name, company, address lines, city, province and postal code. Its
 * structure matches the billing section and uses the same item layout, but it reads
 * user.getShipping. Text is written once in the ItemViewHolder constructor, and
 * onBindItemViewHolder does nothing. A missing shipping record is replaced by a new, empty
 * Shipping object, so the getter calls have a receiver.
 */
package com.talranix.blossom.View.Others.AccountDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class AccountDetailShippingSection extends StatelessSection {
    /**
     * Read by the inner ItemViewHolder through the outer instance.
     */
    private User user;

    public AccountDetailShippingSection(User user){
        // Shares recycler_section_account_detail_address with the billing section, so the view ids
        // found in ItemViewHolder must exist in that layout.
        super(new SectionParameters.Builder(R.layout.recycler_section_account_detail_address).headerResourceId(R.layout.recycler_section_header).build());
        this.user = user;
    }

    @Override
    public int getContentItemsTotal() {
        // Fixed at one, so the header and a single address row are shown even when the user has no
        // shipping record.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bindHeaderTitle("Shipping Address");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        //UI
        private TextView fullname;
        private TextView company;
        private TextView address;
        private TextView address2;
        private TextView city;
        private TextView province;
        private TextView postalCode;

        public ItemViewHolder(View itemView) {
            super(itemView);

            //UI
            fullname = itemView.findViewById(R.id.fullname);
            company = itemView.findViewById(R.id.company);
            address = itemView.findViewById(R.id.address);
            address2 = itemView.findViewById(R.id.address2);
            city = itemView.findViewById(R.id.city);
            province = itemView.findViewById(R.id.province);
            postalCode = itemView.findViewById(R.id.postalCode);

            // Must come after every findViewById above, because refresh writes to all seven
            // TextViews.
            refresh();
        }

        public void refresh(){
            //SHIPPING
            Shipping shipping;
            // A new Shipping is used when none is stored, so the getter calls below have a
            // receiver instead of null.
            if (user.getShipping() != null){
                shipping = user.getShipping();
            } else {
                shipping = new Shipping();
            }

            //TEXT
            fullname.setText(shipping.getFirstName() + " " + shipping.getLastName());
            company.setText(shipping.getCompanyName());
            address.setText(shipping.getAddress1());
            address2.setText(shipping.getAddress2());
            city.setText(shipping.getCity());
            province.setText(shipping.getProvince());
            postalCode.setText(shipping.getZip());
        }
    }

    /**
     * Sets only the section title in the shared header layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        //UI
        private TextView mSectionName;

        public HeaderViewHolder(View view) {
            super(view);

            //UI
            mSectionName = view.findViewById(R.id.sectionNameLabel);
        }

        public void bindHeaderTitle(String title){
            mSectionName.setText(title);
        }
    }
}
