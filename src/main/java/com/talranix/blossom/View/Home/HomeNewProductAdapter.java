/*
 * Shows the products returned by ProductModel.getNewProducts as rows of
 * R.layout.recycler_new_product, each with the first product image, the name, two price views and
 * a badge. RecyclerView asks the adapter for the count and the rows, and onBindViewHolder passes
 * each Product to ItemHolder.bindItem. bindItem picks one of five price layouts from purchasable,
 * on-sale and type. A tap looks up the product again at the holder's current position and passes
 * its id to MainActivity.seeItemDetail, so the activity given to the constructor must be a
 * MainActivity.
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

public class HomeNewProductAdapter extends RecyclerView.Adapter<HomeNewProductAdapter.ItemHolder> {
    /**
     * Realm query results, read by position both when binding and when a row is clicked. They are
     * fetched once in the constructor, and getItemCount reads their size on each call.
     */
    private RealmResults<Product> products;

    private Activity activity;
    private Context mContext;
    private Realm realm;

    public HomeNewProductAdapter(Realm realm, Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        this.realm = realm;

        products = ProductModel.getNewProducts(realm);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the parent's layout params but is left for
        // RecyclerView to attach itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_new_product, parent, false);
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
     * An inner, non-static class, so bindItem and onClick can reach the adapter's products and
     * activity. One holder is reused for many rows, so bindItem has to set again every view
     * property it changes.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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

            // The whole row is the click target, and taps are handled in onClick below.
            itemView.setOnClickListener(this);
        }

        public void bindItem(Product product) {
            // Cancel a pending load and reset to the placeholder first. A recycled holder still
            // shows the previous product's picture, and a product with no images keeps this
            // placeholder.
            Picasso.with(mContext).cancelRequest(mItemImage);
            mItemImage.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = product.getImages();

            // Only the first image is loaded. An empty list skips loading and leaves the
            // placeholder set above.
            if (images.size() != 0) {
                final Image image = images.first();

                // fit() waits until the ImageView is measured and decodes to that size, and
                // centerInside keeps the whole picture visible. Tagging the request with the
                // activity lets Picasso pause, resume or cancel all of this screen's loads
                // together by that tag.
                Picasso.with(mContext)
                        .load(image.getImageURL())
                        .tag(activity)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.placeholder_image)
                        .into(mItemImage);
            }

            mItemName.setText(product.getName());

            // There are five cases: purchasable and on sale (variable or simple), purchasable and
            // not on sale (variable or simple), and not purchasable. Each case sets height,
            // visibility, strike-through, both colours, the badge background and all three texts,
            // so nothing is left over from a recycled row.
            if (product.getPurchasable()) {
                if (product.getOnSale()) {
                    // contains matches any type string that holds "variable", not only an exact
                    // value. A variable product puts its min–max range into the old-price view in
                    // red, with no strike. It hides the new-price view and uses height 36 instead
                    // of 16.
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
                        // A simple product on sale shows the regular price struck through in the
                        // item-name colour, with the discounted price below it in red. For
                        // example, a price of 100000 and a discounted price of 80000 are both
                        // shown through formatIDRCurrency. The green badge shows the amount from
                        // getSaveUpTo.
                        mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 16);
                        mItemNewPrice.setVisibility(View.VISIBLE);
                        // OR-ing the flag turns the strike on. The other branches clear it with
                        // AND-NOT, because the same TextView may have been struck for an earlier
                        // product.
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemSaveMoney.setBackgroundResource(R.drawable.green_all_rounded_corner);

                        // set harga
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
                        mItemNewPrice.setText(GlobalFunction.formatIDRCurrency(product.getDiscountedPrice()));
                        mItemSaveMoney.setText("SAVE " + GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    }
                } else {
                    // When the product is not on sale, no price is struck through. The badge turns
                    // orange and reads BUY NOW instead of showing a saving.
                    if (product.getType().contains("variable")) {
                        mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 36); // in dp
                        mItemNewPrice.setVisibility(View.GONE);
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.orange_all_rounded_corner);

                        // set harga
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(product.getMaxPrice()));
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("BUY NOW");
                    } else {
                        mItemOldPrice.getLayoutParams().height = GlobalFunction.dpToInt(mContext, 16);
                        mItemNewPrice.setVisibility(View.VISIBLE);
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.orange_all_rounded_corner);

                        // set harga
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
                        // The new-price view stays visible but empty here, which keeps the 16-high
                        // layout used by simple products.
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("BUY NOW");
                    }
                }
            } else {
                // A product that cannot be purchased has both price texts cleared, but the orange
                // badge still reads BUY NOW.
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
            // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or its
            // position waits on a data change. Returning here keeps products.get from being called
            // with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read again rather than kept from binding, so the click follows the
            // row's current place in the results. The cast that follows throws ClassCastException
            // if the activity is not a MainActivity.
            Product product = products.get(getAdapterPosition());

            ((MainActivity)activity).seeItemDetail(product.getProductId());
        }
    }
}
