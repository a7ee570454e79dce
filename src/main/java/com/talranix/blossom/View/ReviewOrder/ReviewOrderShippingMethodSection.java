/*
 * Lists the fetched shipping options under a "Shipping Method" header, each showing carrier code,
 * service and cost. A checkmark marks the option that ReviewOrderInterface reports as selected. A
 * tap maps the row's adapter position back to an index in the list and passes that option to
 * setSelected, which rebuilds the whole list.
 */
package com.talranix.blossom.View.ReviewOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;

import java.util.ArrayList;

public class ReviewOrderShippingMethodSection extends StatelessSection {
    private Realm realm;
    /**
     * The same list object the activity held when it built this section; rows index straight into
     * it.
     */
    private ArrayList<ShippingPrice> shippingPrices;
    private ReviewOrderInterface reviewOrderInterface;

    public ReviewOrderShippingMethodSection(Realm realm, ReviewOrderInterface reviewOrderInterface, ArrayList<ShippingPrice> shippingPrices) {
        super(new SectionParameters.Builder(R.layout.recycler_section_shipping_method)
                .headerResourceId(R.layout.recycler_section_header)
                .build());
        this.realm = realm;
        this.reviewOrderInterface = reviewOrderInterface;
        this.shippingPrices = shippingPrices;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bindHeaderTitle("Shipping Method");
    }

    @Override
    public int getContentItemsTotal() {
        return shippingPrices.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bindItem(shippingPrices.get(position));
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView mSectionName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mSectionName = itemView.findViewById(R.id.sectionNameLabel);
        }

        public void bindHeaderTitle(String title) {
            mSectionName.setText(title);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mCheckmark;
        private TextView mMethodName, mCost;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mCheckmark = itemView.findViewById(R.id.checkmark);
            mMethodName = itemView.findViewById(R.id.methodName);
            mCost = itemView.findViewById(R.id.costLabel);
            itemView.setOnClickListener(this);
        }

        public void bindItem(ShippingPrice shippingPrice) {
            // The code is upper-cased for display, so code "abc" with service "REG" shows as "ABC
            // REG".
            mMethodName.setText(shippingPrice.getCode().toUpperCase() + " " + shippingPrice.getService());
            mCost.setText(GlobalFunction.formatIDRCurrency(shippingPrice.getCost()));

            // Matched with equals against the activity's selection, which is the first option by
            // default whenever the list has rows.
            if (reviewOrderInterface.getSelected().equals(shippingPrice)) {
                mCheckmark.setImageResource(R.mipmap.icon_check_button_on);
            } else {
                mCheckmark.setImageResource(R.mipmap.icon_check_button_off);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or not yet laid out has no position, so the tap is
            // ignored instead of computing a bad index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Cart cart = CartModel.getCurrentCart(realm);
            // For example, with 3 cart items the product header is 0, items are 1 to 3 and the
            // shipping header is 4, so a tap at 5 maps to 5 - (3 + 2) = 0, the first option.
            int positionOfItem = getAdapterPosition();
            // Skip the product header, the cart items and this section's header
            ShippingPrice shippingPrice = shippingPrices.get(positionOfItem - (cart.getCartItems().size()+2));

            reviewOrderInterface.setSelected(shippingPrice);
        }
    }
}
