/*
 * Provides the RecyclerView section that shows one row per cart item, under a header showing the
 * given section name. Each bind looks up the item's product in the shared Realm by product id. It
 * then fills the row with the product's first image, its name, and the item's unit price, quantity
 * and subtotal. Tapping a row maps the adapter position back to a list index and asks MainActivity
 * to open that item's detail screen by its guid.
 */
package com.talranix.blossom.View.Cart;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;
import io.realm.RealmList;

public class CartRecyclerViewItemSection extends StatelessSection {
    // Model
    private Realm realm;

    // Data
    private String sectionName;
    private RealmList<CartItem> cartItems;

    // View
    private Context mContext;
    private Activity activity;

    public CartRecyclerViewItemSection(Realm realm, String sectionName, RealmList<CartItem> cartItems, Context mContext, Activity activity) {
        // The header layout makes the header the first row of this section.
        super(new SectionParameters.Builder(R.layout.recycler_section_item).headerResourceId(R.layout.recycler_section_header).build());

        // Assign data
        this.sectionName = sectionName;
        this.cartItems = cartItems;

        // Assign views
        this.mContext = mContext;
        this.activity = activity;

        // Initiate model
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public int getContentItemsTotal() {
        // The row count follows the list size; an empty list gives just the header.
        return this.cartItems.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        CartRecyclerViewItemSection.HeaderViewHolder headerViewHolder = (CartRecyclerViewItemSection.HeaderViewHolder) holder;

        headerViewHolder.bindHeaderTitle(this.sectionName);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartRecyclerViewItemSection.ItemViewHolder itemViewHolder = (CartRecyclerViewItemSection.ItemViewHolder) holder;

        // The position here is the item's index within this section, so it indexes cartItems
        // directly.
        CartItem cartItem = this.cartItems.get(position);
        itemViewHolder.bindItem(cartItem);
    }

    // ---> HEADER
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mSectionName;

        public HeaderViewHolder(View view) {
            super(view);

            this.mSectionName = view.findViewById(R.id.sectionNameLabel);
        }

        public void bindHeaderTitle(String sectionName) {
            this.mSectionName.setText(sectionName);
        }
    }

    // ---> Item view
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // View holders
        private ImageView mItemPic;
        private TextView mItemName;
        private TextView mItemPrice;
        private TextView mPurchaseAmount;
        private TextView mTotalCost;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Assign view holders
            this.mItemPic = itemView.findViewById(R.id.itemPic);
            this.mItemName = itemView.findViewById(R.id.itemName);
            this.mItemPrice = itemView.findViewById(R.id.itemPrice);
            this.mPurchaseAmount = itemView.findViewById(R.id.qtyAmountLabel);
            this.mTotalCost = itemView.findViewById(R.id.totalCostLabel);

            itemView.setOnClickListener(this);
        }

        // Custom methods
        public void bindItem(CartItem cartItem) {
            // Get the product
            Product product = ProductModel.getProduct(realm, cartItem.getProductId());

            // Set image
            Picasso.with(mContext).cancelRequest(this.mItemPic);
            // Recycled holders may still have a load pending for an earlier item, so that request
            // is cancelled and the placeholder reset before the new item is bound.
            this.mItemPic.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = product.getImages();
            if ( images.size() != 0 ) {
                Image image = images.first();
                // The activity tag lets CartFragment.onDestroy cancel these loads with
                // cancelTag(getActivity()).
                Picasso.with(mContext).load(image.getImageURL()).tag(activity).fit().centerInside().placeholder(R.drawable.placeholder_image).into(mItemPic);
            }

            // Set name
            this.mItemName.setText(product.getName());

            // Set price
            this.mItemPrice.setText(GlobalFunction.formatIDRCurrency(cartItem.getPrice()));

            // Set quantity
            this.mPurchaseAmount.setText(cartItem.getQuantity().toString());

            // Set total
            this.mTotalCost.setText(GlobalFunction.formatIDRCurrency(cartItem.getSubtotal()));
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the holder is not bound to a current adapter position, so
            // the click is ignored then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Get the selected cartItem (position 0 is the header)
            CartItem cartItem = CartRecyclerViewItemSection.this.cartItems.get(getAdapterPosition() - 1);

            // Display the cart item detail
            MainActivity parent = (MainActivity) CartRecyclerViewItemSection.this.activity;
            parent.seeCartDetail(cartItem.getGuid());
        }
    }
}
