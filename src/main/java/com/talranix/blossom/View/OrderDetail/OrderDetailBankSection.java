/*
 * Adds a "Bank Detail" section that lists bank accounts as rows, each showing a logo, an account
 * number and an account holder name. The list holds two fixed entries built in the constructor.
 * The sectioned adapter asks for the row count, creates header and row holders from the given
 * layouts, and binds each row position to the entry at that index. The header always reads "Bank
 * Detail".
 */
package com.talranix.blossom.View.OrderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Plain.BankData;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

public class OrderDetailBankSection extends StatelessSection {

    private ArrayList<BankData> bankDatas;
    private Cart cart;

    public OrderDetailBankSection(Cart cart) {
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_bank)
                .headerResourceId(R.layout.recycler_section_header)
                .build());
        // Built when the section is constructed, and the activity constructs a new section on
        // every refresh.
        bankDatas = new ArrayList<>();
        bankDatas.add(new BankData("BCA", "1234567890", "Jane Sample", R.drawable.bca));
        bankDatas.add(new BankData("Mandiri", "1234567890123", "Jane Sample",R.drawable.mandiri));
        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // The list always holds two entries here, so the section shows a header plus two rows.
        return bankDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The position counts rows within this section only, starting at 0. Position 0 binds the
        // first entry added above and position 1 binds the second.
        BankData data = bankDatas.get(position);
        itemHolder.bindItem(data);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Bank Detail");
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
        private ImageView logo;
        private TextView accountNumber;
        private TextView name;
        public ItemViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            accountNumber = itemView.findViewById(R.id.accountNumber);
            name = itemView.findViewById(R.id.name);
        }

        /**
         * Shows the account number, holder name and drawable resource stored in the entry. The
         * bank name string is kept in the entry but not displayed.
         */
        public void bindItem(BankData data) {
            accountNumber.setText(data.getAccountNumber());
            name.setText(data.getFullName());
            logo.setImageResource(data.getIcon());
        }
    }
}
