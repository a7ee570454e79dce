/*
 * Shows the products returned by ProductModel.getSaleProducts as rows of R.layout.recycler_sale.
 * RecyclerView asks the adapter for the count and the rows, and onBindViewHolder hands each
 * Product to ItemHolder.bindItem. bindItem loads the first image with Picasso, then sets the price
 * views and badge from purchasable, on-sale and type. A tap passes the id of the product at the
 * holder's current position to MainActivity.seeItemDetail, so the activity must be a MainActivity.
 */
package com.talranix.blossom.View.Home;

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
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class HomeSaleAdapter extends RecyclerView.Adapter<HomeSaleAdapter.ItemHolder> {
    /**
     * Realm query results, read by position when binding and when clicking. getItemCount returns
     * their size.
     */
    private RealmResults<Product> products;
    private Realm realm;

    private Activity activity;
    private Context mContext;

    public HomeSaleAdapter(Realm realm, Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        this.realm = realm;

        products = ProductModel.getSaleProducts(realm);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, attaches the row to the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sale, parent, false);
        return new ItemHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Product item = products.get(position);
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Being an inner class lets the holder use the adapter's products and activity. Because
     * holders are reused, each branch in bindItem sets its views afresh.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mItemImage;
        private TextView mItemName, mItemOldPrice, mItemNewPrice, mItemSaveMoney;
        private Context mContext;

        public ItemHolder(View itemView, Context mContext) {
            super(itemView);

            this.mContext = mContext;

            mItemImage = itemView.findViewById(R.id.itemPic);
            mItemName = itemView.findViewById(R.id.itemName);
            mItemOldPrice = itemView.findViewById(R.id.itemOldPrice);
            mItemNewPrice = itemView.findViewById(R.id.itemNewPrice);
            mItemSaveMoney = itemView.findViewById(R.id.itemSaveMoney);

            itemView.setOnClickListener(this);
        }

        public void bindItem(Product product) {
            // Cancel a pending load and reset to the placeholder first so a recycled holder never
            // shows the previous product's picture. With no images, the placeholder stays.
            Picasso.with(mContext).cancelRequest(mItemImage);
            mItemImage.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = product.getImages();

            // Only the first image is used. With no images, the placeholder set above stays.
            if (images.size() != 0) {
                final Image image = images.first();

                // fit() defers the load until the view has a size, and centerInside scales the
                // image to fit inside it. The activity tag groups this request with the screen's
                // other loads, so Picasso can pause or cancel them together.
                Picasso.with(mContext)
                        .load(image.getImageURL())
                        .tag(activity)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.placeholder_image)
                        .into(mItemImage);
            }

            mItemName.setText(product.getName());

            if (product.getPurchasable()) {
                if (product.getOnSale()) {
                    // A type containing "variable" shows the min–max range unstruck in red in the
                    // old-price view. It hides the new-price view, uses height 36, and puts the
                    // getSaveUpTo amount in a green badge.
                    if (product.getType().contains("variable")) {
                        mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 36); // in dp
                        mItemNewPrice.setVisibility(View.GONE);
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.green_all_rounded_corner);

                        // set harga
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(product.getMaxPrice()));
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("SAVE " + GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    } else {
                        // A simple sale item shows the regular price struck through and the
                        // discounted price in red. For example, a price of 100000 and a discounted
                        // price of 80000 both appear through formatIDRCurrency, and the badge
                        // shows the getSaveUpTo saving.
                        mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 16);
                        mItemNewPrice.setVisibility(View.VISIBLE);
                        // OR sets the strike-through here, while the other branches clear it with
                        // AND-NOT, because a reused TextView may still carry the flag.
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemSaveMoney.setBackgroundResource(R.drawable.green_all_rounded_corner);

                        // set harga
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
                        mItemNewPrice.setText(GlobalFunction.formatIDRCurrency(product.getDiscountedPrice()));
                        mItemSaveMoney.setText("SAVE " + GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    }
                }
            } else {
                // A product that cannot be purchased has both price texts emptied and an orange
                // BUY NOW badge.
                mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 16);
                mItemNewPrice.setVisibility(View.VISIBLE);
                mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                mItemSaveMoney.setBackgroundResource(R.drawable.orange_all_rounded_corner);

                // set harga
                mItemOldPrice.setText("");
                mItemNewPrice.setText("");
                mItemSaveMoney.setText("BUY NOW");
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) comes back while the holder is being removed or waits for a data
            // change, and returning avoids products.get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reading the position at click time follows the row's current place. The cast that
            // follows throws ClassCastException for any activity other than MainActivity.
            Product product = products.get(getAdapterPosition());

            ((MainActivity)activity).seeItemDetail(product.getProductId());
        }
    }
}
