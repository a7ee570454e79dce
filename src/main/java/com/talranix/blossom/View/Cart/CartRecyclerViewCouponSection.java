/*
 * Provides a one-row RecyclerView section whose row opens the coupon dialog of the CartFragment
 * that owns it. There is no header, and nothing is bound because the row's layout is static.
 */
package com.talranix.blossom.View.Cart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class CartRecyclerViewCouponSection extends StatelessSection {
    private CartFragment parent;

    public CartRecyclerViewCouponSection(CartFragment parent) {
        // Only the item layout is set, so the section has no header row.
        super(new SectionParameters.Builder(R.layout.recycler_section_coupon).build());

        this.parent = parent;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view, this.parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getContentItemsTotal() {
        // The section always holds exactly one row.
        return 1;
    }

    // ---> Item view
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CartFragment parent;

        public ItemViewHolder(View itemView, CartFragment parent) {
            super(itemView);

            // Set parent
            this.parent = parent;

            // Listen for clicks
            itemView.setOnClickListener(this);
        }

        // Custom methods
        @Override
        public void onClick(View view) {
            // The tap is handed to the fragment, which shows the coupon input dialog.
            this.parent.showCouponInput();
        }
    }
}
