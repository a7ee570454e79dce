/*
 * Adds a "Product" section with one row per cart item, showing the product's first image, name,
 * unit price, quantity and subtotal. Each row looks up its product in the Realm by the item's
 * product id, so the activity's shared Realm must still be open whenever rows bind. Images load
 * through Picasso with the activity as tag, which lets the activity cancel every load at once in
 * onDestroy. Price, quantity and subtotal come from the cart item, not from the product.
 */
package com.talranix.blossom.View.OrderDetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;
import io.realm.RealmList;

public class OrderDetailItemSection extends StatelessSection {

    private Cart cart;

    private Context mContext;
    /**
     * Handed to Picasso as the request tag, so all of this section's image loads can be cancelled
     * together by whoever holds the same object.
     */
    private Object tag;
    private Realm realm;

    public OrderDetailItemSection(Realm realm, Context context, Object tag, Cart cart) {
        super(new SectionParameters.Builder(R.layout.recycler_section_item)
                .headerResourceId(R.layout.recycler_section_header)
                .build());
        this.realm = realm;
        this.mContext = context;
        this.tag = tag;
        this.cart = cart;
    }

    @Override
    public int getContentItemsTotal() {
        // The row count follows the cart's item list. With no items, only the header is shown.
        return cart.getCartItems().size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The position is relative to this section, so position 0 is the first cart item, no
        // matter how many sections come before it.
        CartItem data = cart.getCartItems().get(position);
        itemHolder.bindItem(data);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Product");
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
        private ImageView mRightArrow;
        private ImageView mItemPic;
        private TextView mItemName;
        private TextView mItemPrice;
        private TextView mPurchaseAmount;
        private TextView mTotalCost;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRightArrow = itemView.findViewById(R.id.right_arrow);
            mItemPic = itemView.findViewById(R.id.itemPic);
            mItemName = itemView.findViewById(R.id.itemName);
            mItemPrice = itemView.findViewById(R.id.itemPrice);
            mPurchaseAmount = itemView.findViewById(R.id.qtyAmountLabel);
            mTotalCost = itemView.findViewById(R.id.totalCostLabel);
        }

        public void bindItem(CartItem item) {
            // Only the name and images come from the product record. Prices and quantity come from
            // the item, so the row shows the values stored with the order.
            Product product = ProductModel.getProduct(realm, item.getProductId());
            // Cancel and reset before loading because holders are recycled. Without it, a product
            // with no images would get the previous row's picture.
            Picasso.with(mContext).cancelRequest(mItemPic);
            mItemPic.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = product.getImages();
            // Only the first image is loaded. With no images, the placeholder set just above stays
            // in place.
            if (images.size() != 0) {
                Image image = images.first();
                // fit and centerInside scale the picture to the view's size without cropping, and
                // the placeholder shows until loading finishes.
                Picasso.with(mContext).load(image.getImageURL()).tag(tag).fit().centerInside().placeholder(R.drawable.placeholder_image).into(mItemPic);
            }

            // The shared item layout includes an arrow, which is hidden because these rows have no
            // click handling in this section.
            mRightArrow.setVisibility(View.GONE);
            mItemName.setText(product.getName());
            mItemPrice.setText(GlobalFunction.formatIDRCurrency(item.getPrice()));
            // The quantity is turned into text with toString, and the subtotal below is formatted
            // the same way as the price.
            mPurchaseAmount.setText(item.getQuantity().toString());
            mTotalCost.setText(GlobalFunction.formatIDRCurrency(item.getSubtotal()));
        }
    }
}
