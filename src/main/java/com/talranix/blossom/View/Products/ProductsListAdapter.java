/*
 * Binds Realm product results to rows of a vertical list, each showing the product's first image,
 * its name and a price pair whose text, strike-through and colours depend on whether the product
 * is purchasable, on sale and of a variable type. The fragment owns the results: refresh only
 * swaps the reference, so the caller must call notifyDataSetChanged afterwards, as
 * ProductsFragment.refresh does. Tapping a row hands the product id to the hosting activity
 * through SeeItemDetailInterface.
 */
package com.talranix.blossom.View.Products;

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
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.talranix.blossom.View.ItemDetail.SeeItemDetailInterface;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;
import io.realm.RealmResults;

public class ProductsListAdapter
        extends RecyclerView.Adapter<ProductsListAdapter.ItemHolder> {

  private RealmResults<Product> products;
  /**
   * Used for Picasso and for resolving colour resources.
   */
  private Context mContext;
  /**
   * Used both as the Picasso tag, which the fragment cancels in onDestroy, and as the receiver of
   * row clicks.
   */
  private Activity activity;

  public ProductsListAdapter(Context context, Activity activity, RealmResults<Product> products) {
    this.mContext = context;
    this.activity = activity;
    this.products = products;
  }

  /**
   * Does not notify observers; the caller has to call notifyDataSetChanged.
   */
  public void refresh(RealmResults<Product> products) {
    this.products = products;
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflatedView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.recycler_product_list, parent, false);

    return new ItemHolder(inflatedView);
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    // Reads from whatever results refresh last installed, so the item count and the binding always
    // use the same list.
    holder.bindItem(this.products.get(position));
  }

  @Override
  public int getItemCount() {
    return this.products.size();
  }

  /**
   * Each holder registers itself as its row's click listener in the constructor.
   */
  public class ItemHolder
          extends RecyclerView.ViewHolder
          implements View.OnClickListener {

    private ImageView mItemImage;
    private TextView mItemName;
    private TextView mItemOldPrice;
    private TextView mItemNewPrice;

    public ItemHolder(View itemView) {
      super(itemView);
      mItemImage = itemView.findViewById(R.id.itemPic);
      mItemName = itemView.findViewById(R.id.itemName);
      mItemOldPrice = itemView.findViewById(R.id.itemOldPrice);
      mItemNewPrice = itemView.findViewById(R.id.itemNewPrice);
      itemView.setOnClickListener(this);
    }

    public void bindItem(Product product) {
      // Cancel and reset first, so a product with no images does not get a recycled row's picture.
      Picasso.with(mContext).cancelRequest(mItemImage);
      mItemImage.setImageResource(R.drawable.placeholder_image);

      // Only the first image is loaded; fit() defers the load until the ImageView has been
      // measured, and the activity tag ties it to the fragment's cancelTag call.
      RealmList<Image> images = product.getImages();
      if (images.size() != 0) {
        Image image = images.first();
        Picasso.with(mContext)
                .load(image.getImageURL())
                .tag(activity)
                .fit()
                .centerInside()
                .placeholder(R.drawable.placeholder_image)
                .into(mItemImage);
      }

      mItemName.setText(product.getName());
      // Every branch sets the strike-through flag and both colours explicitly because rows are
      // recycled, so a flag left on by an earlier on-sale row would otherwise carry over.
      if (product.getPurchasable()) {
        if (product.getOnSale()) {
          // Any type string containing "variable" shows a min–max price range in the old-price
          // field, in red and not struck through, with the new price left empty; this holds
          // whether or not the product is on sale.
          if (product.getType().contains("variable")) {
            mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags()&~ Paint.STRIKE_THRU_TEXT_FLAG);
            mItemOldPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
            mItemNewPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorItemName));

            mItemOldPrice.setText(
                    GlobalFunction.formatIDRCurrency(
                            product.getMinPrice()
                    ) + " - " + GlobalFunction.formatIDRCurrency(
                            product.getMaxPrice()
                    )
            );

            mItemNewPrice.setText("");
          } else {
            // A simple product on sale shows its regular price struck through in the name colour
            // and its discounted price in red.
            mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            mItemOldPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
            mItemNewPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));

            mItemOldPrice.setText(
                    GlobalFunction.formatIDRCurrency(
                            product.getPrice()
                    )
            );
            mItemNewPrice.setText(
                    GlobalFunction.formatIDRCurrency(
                            product.getDiscountedPrice()
                    )
            );
          }
        } else {
          if (product.getType().contains("variable")) {
            mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags()&~ Paint.STRIKE_THRU_TEXT_FLAG);
            mItemOldPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
            mItemNewPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorItemName));

            mItemOldPrice.setText(
                    GlobalFunction.formatIDRCurrency(
                            product.getMinPrice()
                    ) + " - " + GlobalFunction.formatIDRCurrency(
                            product.getMaxPrice()
                    )
            );

            mItemNewPrice.setText("");
          } else {
            // A simple product not on sale shows only its regular price, in red and not struck
            // through.
            mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags()&~ Paint.STRIKE_THRU_TEXT_FLAG);
            mItemOldPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorRedHighlight));
            mItemNewPrice.setTextColor(
                    AppCompatResources.getColorStateList(mContext, R.color.colorItemName));

            mItemOldPrice.setText(
                    GlobalFunction.formatIDRCurrency(
                            product.getPrice()
                    )
            );
            mItemNewPrice.setText("");
          }
        }
      } else {
        // A product that is not purchasable shows no price at all.
        mItemOldPrice.setPaintFlags(mItemOldPrice.getPaintFlags()&~ Paint.STRIKE_THRU_TEXT_FLAG);
        mItemOldPrice.setTextColor(
                AppCompatResources.getColorStateList(mContext, R.color.colorItemName));
        mItemNewPrice.setTextColor(
                AppCompatResources.getColorStateList(mContext, R.color.colorItemName));

        mItemOldPrice.setText("");
        mItemNewPrice.setText("");
      }
    }

    @Override
    public void onClick(View view) {
      // getAdapterPosition returns NO_POSITION while the row is being removed or the adapter is
      // updating, and products.get(-1) would fail.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      // The position is read at click time, so the row maps to whatever the current results hold.
      // The hosting activity must implement SeeItemDetailInterface, or this cast throws.
      Product product = products.get(getAdapterPosition());
      ((SeeItemDetailInterface) activity).seeItemDetail(product.getProductId());
    }
  }
}
