package com.talranix.blossom.View.OrderDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * A single banner row, without header, confirming the order just placed. It is shown first and
 * only when the screen was opened from the payment screen; the bank accounts follow it.
 */
public class OrderDetailTitleSection extends StatelessSection {

    public OrderDetailTitleSection() {
        super(new SectionParameters.Builder(R.layout.recycler_section_order_detail_title)
                .build());
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Nothing is bound here. The text is fixed in the layout.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
