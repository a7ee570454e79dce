/*
 * Supplies the "Billing Address" part of the account detail list as a StatelessSection: one header
 * row and exactly one content row. The content row shows the user's billing name, company, both
 * address lines, city, province and postal code. Those texts are written once, when the
 * ItemViewHolder is constructed, and onBindItemViewHolder does nothing. If the user has no billing
 * record, an empty Billing object is used so the getters still have a receiver.
 */
package com.talranix.blossom.View.Others.AccountDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class AccountDetailBillingSection extends StatelessSection {
    /**
     * Read by the inner ItemViewHolder through the outer instance, so every holder shows this same
     * user.
     */
    private User user;

    public AccountDetailBillingSection(User user){
        // Item layout recycler_section_account_detail_address is shared with the shipping section,
        // so both ItemViewHolders rely on the same view ids.
        super(new SectionParameters.Builder(R.layout.recycler_section_account_detail_address).headerResourceId(R.layout.recycler_section_header).build());
        this.user = user;
    }

    @Override
    public int getContentItemsTotal() {
        // Fixed at one, so the section always renders as a header plus a single address row, even
        // with no billing data.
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
        headerViewHolder.bindHeaderTitle("Billing Address");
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

            // Runs last in the constructor because refresh writes to every TextView field, and
            // each one must already be found.
            refresh();
        }

        public void refresh(){
            //BILLING
            Billing billing;
            // A new Billing stands in for a missing one, so the getter calls below have a receiver
            // instead of a null reference.
            if (user.getBilling() != null){
                billing = user.getBilling();
            } else {
                billing = new Billing();
            }

            //TEXT
            fullname.setText(billing.getFirstName() + " " + billing.getLastName());
            company.setText(billing.getCompanyName());
            address.setText(billing.getAddress1());
            address2.setText(billing.getAddress2());
            city.setText(billing.getCity());
            province.setText(billing.getProvince());
            postalCode.setText(billing.getZip());
        }
    }

    /**
     * Binds only the section title into the shared header layout's sectionNameLabel.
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
