/*
 * Supplies the "Customer Detail" part of the account detail list: one header row and one row with
 * the user's email address and full name. As in the address sections, the row's text is written
 * when the ItemViewHolder is constructed, and onBindItemViewHolder is empty. The section reads the
 * User object given to its constructor. It does not check that object for null.
 */
package com.talranix.blossom.View.Others.AccountDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class AccountDetailDataSection extends StatelessSection {

    /**
     * Read by ItemViewHolder.refresh through the outer instance.
     */
    private User user;

    public AccountDetailDataSection(User user){
        // Uses its own data layout for the item but the same header layout as the billing and
        // shipping sections.
        super(new SectionParameters.Builder(R.layout.recycler_section_account_detail_data).headerResourceId(R.layout.recycler_section_header).build());
        this.user = user;
    }

    @Override
    public int getContentItemsTotal() {
        // Always one row holding the email address and the full name.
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
        headerViewHolder.bindHeaderTitle("Customer Detail");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        //UI
        private TextView email;
        private TextView fullname;

        public ItemViewHolder(View itemView) {
            super(itemView);

            //UI
            email = itemView.findViewById(R.id.email);
            fullname = itemView.findViewById(R.id.fullname);

            // Called after both TextViews are found, since refresh writes to both.
            refresh();
        }

        public void refresh(){
            //TEXT
            email.setText(user.getEmailAddress());
            // First and last name are joined with one space; a null part appears as the text null
            // through Java string concatenation.
            fullname.setText(user.getFirstName() + " " + user.getLastName());
        }
    }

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
