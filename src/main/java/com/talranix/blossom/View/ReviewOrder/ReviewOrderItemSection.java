/*
 * Supplies the product rows of the review list under a "Product" header. The constructor looks up
 * the current cart once and keeps its item list. Each bind looks up the item's Product by id,
 * loads its first image through Picasso with the given tag, and fills in the name, unit price,
 * quantity and subtotal formatted as IDR. Rows are display only: the arrow is hidden and the click
 * handler does nothing.
 */
package com.talranix.blossom.View.ReviewOrder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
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

public class ReviewOrderItemSection extends StatelessSection {
    private Context mContext;
    private Realm realm;
    private Cart cart;
    /**
     * Put on each image request so that all of this section's downloads can be cancelled together.
     */
    private Object tag;
    /**
     * Both the row count and the binding read this list, so row n of the section is cart item n.
     */
    private RealmList<CartItem> cartItems;
    private ReviewOrderInterface reviewOrderInterface;

    public ReviewOrderItemSection(Realm realm, Context context, Object tag, ReviewOrderInterface reviewOrderInterface) {
        super(new SectionParameters.Builder(R.layout.recycler_section_item)
                .headerResourceId(R.layout.recycler_section_header)
                .build());

        this.realm = realm;
        this.reviewOrderInterface = reviewOrderInterface;

        mContext = context;
        this.tag = tag;
        // The shipping section repeats this cart lookup on click, and this cart's item count fixes
        // where the shipping rows start.
        cart = CartModel.getCurrentCart(realm);
        cartItems = cart.getCartItems();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bindHeaderTitle("Product");
    }

    @Override
    public int getContentItemsTotal() {
        // One row per cart item; the header is added by the adapter and is not counted here.
        return cartItems.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bindItem(cartItems.get(position));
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

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView mItemPic, mRightArrow;
        private TextView mItemName, mItemPrice, mPurchaseAmount, mTotalCost;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mRightArrow = itemView.findViewById(R.id.right_arrow);
            mItemPic = itemView.findViewById(R.id.itemPic);
            mItemName = itemView.findViewById(R.id.itemName);
            mItemPrice = itemView.findViewById(R.id.itemPrice);
            mPurchaseAmount = itemView.findViewById(R.id.qtyAmountLabel);
            mTotalCost = itemView.findViewById(R.id.totalCostLabel);
            itemView.setOnClickListener(this);
        }

        public void bindItem(CartItem cartItem) {
            // Name and images come from the Product found by id, while price, quantity and
            // subtotal come from the cart item itself.
            Product product = ProductModel.getProduct(realm, cartItem.getProductId());

            // Cancel and reset first because holders are recycled. Otherwise a product without
            // images would get the previous row's picture.
            Picasso.with(mContext).cancelRequest(mItemPic);
            mItemPic.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = product.getImages();

            // Only the first image is shown; with no images, the placeholder set above stays.
            if (images.size() != 0) {
                Image image = images.first();

                //Download image
                Picasso.with(mContext).load(image.getImageURL()).tag(tag).fit().centerInside().placeholder(R.drawable.placeholder_image).into(mItemPic);
            }

            // Hidden because these rows open nothing, as the empty click handler below shows.
            mRightArrow.setVisibility(View.GONE);
            mItemName.setText(product.getName());
            mItemPrice.setText(GlobalFunction.formatIDRCurrency(cartItem.getPrice()));
            mPurchaseAmount.setText(cartItem.getQuantity().toString());
            // Uses the subtotal stored on the cart item rather than computing price times quantity
            // here.
            mTotalCost.setText(GlobalFunction.formatIDRCurrency(cartItem.getSubtotal()));
        }

        @Override
        public void onClick(View v) {

        }
    }

}
