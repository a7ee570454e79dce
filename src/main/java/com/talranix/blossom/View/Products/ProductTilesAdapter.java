/*
 * Fills a two-column RecyclerView grid with product tiles taken from Realm query results.
 * onCreateViewHolder inflates a tile layout, and onBindViewHolder hands the product at each
 * position to ItemHolder.bindItem. bindItem sizes and spaces the tile by its column, loads the
 * product's first image with Picasso and picks one of five price layouts. A tap looks the product
 * up again by adapter position and passes its id to the activity. Binding and clicks share the one
 * results list, so refresh changes what both of them see.
 */
package com.talranix.blossom.View.Products;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.talranix.blossom.View.CustomView.RelativeLayoutHalfScreen;
import com.talranix.blossom.View.ItemDetail.SeeItemDetailInterface;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;
import io.realm.RealmResults;

public class ProductTilesAdapter extends RecyclerView.Adapter<ProductTilesAdapter.ItemHolder> {
    private Context mContext;
    /**
     * Every Picasso request made here carries this activity as its tag, so the screen's image
     * loads can be paused or cancelled together. Tile clicks also cast it to
     * SeeItemDetailInterface, which throws if the activity does not implement it.
     */
    private Activity activity;
    private RealmResults<Product> products;

    public ProductTilesAdapter(Context context, Activity activity, RealmResults<Product> results) {
        mContext = context;
        this.activity = activity;
        products = results;
    }

    /**
     * Only replaces the backing results. Nothing here notifies the RecyclerView, so a redraw
     * depends on the caller.
     */
    public void refresh(RealmResults<Product> results) {
        products = results;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate view next
        //use your custom cell view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_product_tiles, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        //fetch data from results based on position
        //pass photo data to ViewHolder to set UI
        Product p = products.get(i);
        itemHolder.bindItem(p,i);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds one tile's views, looked up once when the holder is created. The holder is also the
     * click listener for the whole tile.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout itemContainer;
        private RelativeLayoutHalfScreen parentContainer;
        private ImageView mItemImage;
        private TextView mItemName;
        private TextView mItemOldPrice;
        private TextView mItemNewPrice;
        private TextView mItemSaveMoney;

        public ItemHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.cell);
            parentContainer = itemView.findViewById(R.id.parentContainer);
            mItemImage = itemView.findViewById(R.id.itemPic);
            mItemName = itemView.findViewById(R.id.itemName);
            mItemOldPrice = itemView.findViewById(R.id.itemOldPrice);
            mItemNewPrice = itemView.findViewById(R.id.itemNewPrice);
            mItemSaveMoney = itemView.findViewById(R.id.itemSaveMoney);

            itemView.setOnClickListener(this);
        }

        /**
         * A recycled holder keeps the margins, flags, colours and texts of the last product it
         * showed, so each branch below sets all of them again. The position picks the column. For
         * example, position 4 is even and past the first row, so it gets left 10, right 5 and top
         * 5.
         */
        public void bindItem(Product product, int position){
            int top = 10;
            int left = 10;
            int right = 10;
            int bottom = 5;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)itemContainer.getLayoutParams();

            // Two-column grid: outer edges get a wider margin than the gap between tiles
            if (position == 0){
                top = 10;
                right = 5;
                left = 10;
                bottom = 5;
            }
            else if (position == 1){
                top = 10;
                right = 10;
                left = 5;
                bottom = 5;
            }
            else if (position%2 == 0){
                top = 5;
                left = 10;
                right = 5;
                bottom = 5;
            }
            else{
                top = 5;
                left = 5;
                right = 10;
                bottom = 5;
            }

            // Half the display width in pixels is converted with intToDp. For example, a
            // 1080-pixel-wide display gives 540. If intToDp turns that into 180, the tile height
            // becomes dpToInt of 275. The extra 95 leaves room below the square image for the
            // texts.
            int screenWidth = (Resources.getSystem().getDisplayMetrics().widthPixels/2);
            float dpScreenWidth = GlobalFunction.intToDp(mContext, screenWidth);

            params.height = GlobalFunction.dpToInt(mContext, Math.round(dpScreenWidth+95));

            // The margins are in dp and are converted to pixels, so the spacing looks the same
            // across screen densities.
            params.setMargins(GlobalFunction.dpToInt(mContext, left),
                    GlobalFunction.dpToInt(mContext, top),
                    GlobalFunction.dpToInt(mContext, right),
                    GlobalFunction.dpToInt(mContext, bottom));
            itemContainer.setLayoutParams(params);

            // Gives the card a rounded white background. The corner radius and stroke width are
            // raw pixels, not dp. The stroke is the same white as the fill, so no border shows.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(0xFFFFFFFF);
            gd.setCornerRadius(10);
            gd.setStroke(2, 0xFFFFFFFF);
            itemContainer.setBackground(gd);
            itemContainer.setClipChildren(true);


            Log.d("image before",String.valueOf(mItemImage.getLayoutParams().height));
            // Makes the image square by copying its layout width into its height. If the width is
            // a constant such as match_parent, that constant is copied as is.
            mItemImage.getLayoutParams().height = (mItemImage.getLayoutParams().width);
            Log.d("image",String.valueOf(mItemImage.getLayoutParams().height));


            // Holders are recycled, so a pending load is cancelled and the image reset first.
            // Without this, a product without images would show the previous tile's picture.
            Picasso.with(mContext).cancelRequest(mItemImage);
            mItemImage.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> realmImages = product.getImages();

            // Only the first image is used. A product with an empty list keeps the placeholder set
            // just above.
            if (realmImages.size() != 0){
                Image realmImage = realmImages.first();
                Picasso.with(mContext)
                        .load(realmImage.getImageURL())
                        .tag(activity)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.placeholder_image)
                        .into(mItemImage);
            }

            mItemName.setText(product.getName());
            // There are five layouts. A product that is not purchasable shows no prices and an
            // orange BUY NOW. An on-sale product gets a green SAVE label. An off-sale product
            // shows its price in red with an orange BUY NOW.
            if (product.getPurchasable()){
                if (product.getOnSale()){
                    // Any type containing the substring variable counts here. Such a product shows
                    // its min-to-max price range, unstruck and red, with the second price left
                    // empty.
                    if (product.getType().contains("variable")){
                        mItemOldPrice.setPaintFlags( mItemOldPrice.getPaintFlags() &  ~ Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.green_bottom_rounded_corner);
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(product.getMaxPrice()));
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("SAVE " + GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    }
                    else{
                        // A simple on-sale product shows its regular price struck through in the
                        // item colour and its discounted price in red beside it.
                        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemSaveMoney.setBackgroundResource(R.drawable.green_bottom_rounded_corner);
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
                        mItemNewPrice.setText(GlobalFunction.formatIDRCurrency(product.getDiscountedPrice()));
                        mItemSaveMoney.setText("SAVE " + GlobalFunction.formatIDRCurrency(product.getSaveUpTo()));
                    }
                }
                else{
                    // Same range layout as the on-sale variable case, but without a saving, so the
                    // label reads BUY NOW on orange.
                    if (product.getType().contains("variable")){
                        mItemOldPrice.setPaintFlags( mItemOldPrice.getPaintFlags() &  ~ Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.orange_bottom_rounded_corner);
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(product.getMaxPrice()));
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("BUY NOW");
                    }
                    else {
                        mItemOldPrice.setPaintFlags( mItemOldPrice.getPaintFlags() &  ~ Paint.STRIKE_THRU_TEXT_FLAG);
                        mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
                        mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                        mItemSaveMoney.setBackgroundResource(R.drawable.orange_bottom_rounded_corner);
                        mItemOldPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
                        mItemNewPrice.setText("");
                        mItemSaveMoney.setText("BUY NOW");
                    }
                }
            }
            else {
                // Both price texts are blanked and the strike flag is cleared, so a recycled tile
                // shows no stale price.
                mItemOldPrice.setPaintFlags( mItemOldPrice.getPaintFlags() &  ~ Paint.STRIKE_THRU_TEXT_FLAG);
                mItemOldPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                mItemNewPrice.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
                mItemSaveMoney.setBackgroundResource(R.drawable.orange_bottom_rounded_corner);
                mItemOldPrice.setText("");
                mItemNewPrice.setText("");
                mItemSaveMoney.setText("BUY NOW");
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or the
            // adapter has a pending update, so a tap in that window is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads the product from the current results at click time instead of keeping the one
            // passed to bindItem. This way a tap after refresh opens the product now shown at that
            // position.
            Product product = products.get(getAdapterPosition());
            ((SeeItemDetailInterface)activity).seeItemDetail(product.getProductId());
        }
    }
}
