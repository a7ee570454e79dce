/*
 * Shows products related to a given product as tappable cards, each with an image, name, price and
 * a badge. The constructor runs one related-products query through ProductModel, and both
 * getItemCount and onBindViewHolder read from that result. onBindViewHolder passes each product to
 * ItemHolder.bindItem, which loads the product's first image with Picasso and picks a price layout
 * from the purchasable, on-sale and type flags. Clicking a card looks up the product at the
 * holder's current position and passes its id to the activity, which is cast to
 * ItemDetailActivity. The holder is an inner class because it reads the adapter's products,
 * mContext and activity.
 */
package com.talranix.blossom.View.ItemDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class ItemDetailNewProductsAdapter extends RecyclerView.Adapter<ItemDetailNewProductsAdapter.ItemHolder> {

    private Realm realm;
    private Product product;
    private Context mContext;
    /**
     * Set only in the constructor, so row positions, the item count and click lookups all refer to
     * this one result.
     */
    private RealmResults<Product> products;
    private Activity activity;

    public ItemDetailNewProductsAdapter(Realm realm, Product product, Context context, Activity
            activity) {
        this.realm = realm;
        this.product = product;
        this.mContext = context;
        // The query runs here, once, against the Realm the caller passes in, so that Realm has to
        // stay open for as long as the adapter reads products.
        this.products = ProductModel.getRelatedProducts(realm, product);
        this.activity = activity;
    }

    @Override
    public ItemDetailNewProductsAdapter.ItemHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the parent's layout params,
        // and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_new_product, parent, false);

        return new ItemDetailNewProductsAdapter.ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemDetailNewProductsAdapter.ItemHolder holder, int position) {
        holder.bindItem(products.get(position));
    }

    @Override
    public int getItemCount()
    {
        return products.size();
    }

    /**
     * Non-static so that bindItem and onClick can reach the adapter's context, activity and
     * products.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private ImageView mItemImage;
        private TextView mItemName;
        private TextView mItemOldPrice;
        private TextView mItemNewPrice;
        private TextView mItemSaveMoney;

        public ItemHolder(View itemView) {
            super(itemView);
            this.mItemImage = itemView.findViewById(R.id.itemPic);
            this.mItemName = itemView.findViewById(R.id.itemName);
            this.mItemOldPrice = itemView.findViewById(R.id.itemOldPrice);
            this.mItemNewPrice = itemView.findViewById(R.id.itemNewPrice);
            this.mItemSaveMoney = itemView.findViewById(R.id.itemSaveMoney);
            // Each row routes its clicks to its own holder, which resolves the product at click
            // time rather than at bind time.
            itemView.setOnClickListener(this);
        }

        public void bindItem(Product product) {
            // Holders are recycled, so a pending load is cancelled and the image reset first.
            // Without this, a product with no images would get the previous row's picture.
            Picasso.with(mContext).cancelRequest(this.mItemImage);
            this.mItemImage.setImageResource(R.drawable.placeholder_image);

            // Only the first image is shown, and only when the list is non-empty; otherwise the
            // placeholder set above stays.
            RealmList<Image> images = product.getImages();
            if (images.size() != 0) {
                Image image = images.first();
                // Tagging with the activity groups the activity's requests under one tag, fit
                // waits for the view's size, centerInside scales the image down without cropping,
                // and the placeholder shows until the download finishes.
                Picasso.with(mContext)
                        .load(image.getImageURL())
                        .tag(activity)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.placeholder_image)
                        .into(this.mItemImage);
            }
    
            this.mItemName.setText(product.getName());

            // There are four layouts. Not purchasable shows no price and an orange BUY NOW. On
            // sale shows a green SAVE badge. Not on sale shows the price with an orange BUY NOW.
            // Variable products show a min - max range instead of a single price. Only the on-sale
            // single price is struck through, so a recycled row loses the strike-through first.
            this.mItemOldPrice.setPaintFlags(
                    this.mItemOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Every branch sets both text colours, the badge background and all three texts, so a
            // recycled row keeps no styling or text from the product it showed before.
            if (product.getPurchasable()) {
                if (product.getOnSale()) {
                    // This is a substring test, so any type whose string contains "variable" gets
                    // the range layout.
                    if (product.getType().contains("variable")) { // Min Max
                        this.mItemOldPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorRedHighlight));
                        this.mItemNewPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorItemName));
                        this.mItemSaveMoney.setBackgroundResource(
                                R.drawable.green_all_rounded_corner);

                        // Two formatted prices joined by " - ", written into the old-price field
                        // while the new-price field is emptied, so the range takes the place of a
                        // single price.
                        this.mItemOldPrice.setText(
                                GlobalFunction.formatIDRCurrency(product.getMinPrice()) +
                                        " - " +
                                        GlobalFunction.formatIDRCurrency(product.getMaxPrice()));

                        this.mItemNewPrice.setText("");
                        // The badge shows the amount from getSaveUpTo, not a difference worked out
                        // here.
                        this.mItemSaveMoney.setText("SAVE " +
                                GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    } else {
                        // The list price is struck through and shown in the item-name colour,
                        // while the discounted price below it is shown in red.
                        this.mItemOldPrice.setPaintFlags(
                                this.mItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        this.mItemOldPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorItemName));
                        this.mItemNewPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorRedHighlight));
                        this.mItemSaveMoney.setBackgroundResource(
                                R.drawable.green_all_rounded_corner);

                        this.mItemOldPrice.setText(
                                GlobalFunction.formatIDRCurrency(product.getPrice()));

                        this.mItemNewPrice.setText(
                                GlobalFunction.formatIDRCurrency(product.getDiscountedPrice()));

                        this.mItemSaveMoney.setText("SAVE " +
                                GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    }
                } else {
                    // Purchasable but not on sale. Both cases keep the red old-price colour and
                    // switch the badge to orange with the BUY NOW text.
                    if (product.getType().contains("variable")) { // Min Max
                        this.mItemOldPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorRedHighlight));
                        this.mItemNewPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorItemName));
                        this.mItemSaveMoney.setBackgroundResource(
                                R.drawable.orange_all_rounded_corner);

                        this.mItemOldPrice.setText(
                                GlobalFunction.formatIDRCurrency(product.getMinPrice()) +
                                        " - " +
                                        GlobalFunction.formatIDRCurrency(product.getMaxPrice()));

                        this.mItemNewPrice.setText("");
                        this.mItemSaveMoney.setText("BUY NOW");
                    } else {
                        this.mItemOldPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorRedHighlight));
                        this.mItemNewPrice.setTextColor(
                                AppCompatResources.getColorStateList(
                                        mContext, R.color.colorItemName));
                        this.mItemSaveMoney.setBackgroundResource(
                                R.drawable.orange_all_rounded_corner);

                        // A single price goes into the old-price field with no strike-through,
                        // since the flag was cleared at the start of bindItem.
                        this.mItemOldPrice.setText(
                                GlobalFunction.formatIDRCurrency(product.getPrice()));

                        this.mItemNewPrice.setText("");
                        this.mItemSaveMoney.setText("BUY NOW");
                    }
                }
            } else {
                // Not purchasable: both price fields are cleared and set to the item-name colour,
                // so only the name and an orange BUY NOW remain.
                this.mItemOldPrice.setTextColor(
                        AppCompatResources.getColorStateList(
                                mContext, R.color.colorItemName));
                this.mItemNewPrice.setTextColor(
                        AppCompatResources.getColorStateList(
                                mContext, R.color.colorItemName));
                this.mItemSaveMoney.setBackgroundResource(
                        R.drawable.orange_all_rounded_corner);

                this.mItemOldPrice.setText("");
                this.mItemNewPrice.setText("");
                this.mItemSaveMoney.setText("BUY NOW");

            }
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION when the row has been removed, or when the data changed
            // before a new layout. Returning here avoids calling products.get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast requires the activity given to the constructor to be an ItemDetailActivity;
            // any other activity throws ClassCastException here.
            Product product = products.get(getAdapterPosition());
            ((ItemDetailActivity)activity).seeItemDetail(product.getProductId());
        }
    }
}
