/*
 * Shows one simulation component as a section of a sectioned RecyclerView: a header with the
 * component's full category path, one row per product chosen for that component, and a footer that
 * leads to adding more products of that category. The constructor reads the component's product
 * list and resolves its category and path name from Realm once. Each row bind looks up the
 * matching Product record by id. Clicks are not handled here but passed on to
 * SimulationMenuInterface: the footer sends the category id, and a product row sends the component
 * guid and the product guid.
 */
package com.talranix.blossom.View.SimulationPage.StatelessSection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationMenuInterface;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;
import io.realm.RealmList;

public class SimulationItemSection extends StatelessSection {

    private Realm realm;
    private Context mContext;
    /**
     * Picasso request tag put on every image load, so the caller can pause or cancel this
     * section's loads as one group.
     */
    private Object tag;

    private SimulationMenuInterface simulationMenuInterface;
    /**
     * Taken from the component at construction; the row count, the row binding and the row click
     * all index into this list, so row order follows its order.
     */
    private RealmList<SimulationProduct> products;
    private SimulationComponent component;
    private Category category;
    /**
     * Computed once in the constructor and shown by both header and footer, so a category renamed
     * later is not shown until a new section is built.
     */
    private String sectionName;

    public SimulationItemSection(final Realm realm, final Context context, final Object tag, SimulationMenuInterface simulationMenuInterface,
            SimulationComponent component) {

        // The library inflates these three layouts and passes the views to the matching
        // get*ViewHolder methods.
        super(new SectionParameters.Builder(R.layout.recycler_section_item)
                .headerResourceId(R.layout.recycler_section_header)
                .footerResourceId(R.layout.recycler_section_footer)
                .build());

        this.realm = realm;
        this.mContext = context;
        this.tag = tag;
        this.simulationMenuInterface = simulationMenuInterface;
        this.component = component;

        this.products = component.getProducts();
        this.category = CategoryModel.getCategory(realm, component.getCategoryId());
        this.sectionName = getCompleteName(this.category.getName(), this.category);
    }

    /**
     * Walks up the parent chain, putting each parent's name in front, until the lookup returns
     * null. For "Roses" whose parent is "Flowers", which has no parent, the call becomes
     * getCompleteName("Flowers > Roses", Flowers) and that string is returned.
     */
    public String getCompleteName(String subCategoryName, Category subCategory) {
        Category parent = CategoryModel.getCategory(realm, subCategory.getParentCategoryId());
        if (parent != null) {
            return getCompleteName(parent.getName() + " > " + subCategoryName, parent);
        } else {
            return subCategoryName;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bindHeaderTitle(sectionName);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.bindFooterTitle(sectionName);
        // The listener is set again on every bind because footer holders can be reused, and it
        // reads the category id from this section's component.
        footerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simulationMenuInterface.loadProductPage(component.getCategoryId());
            }
        });
    }

    @Override
    public int getContentItemsTotal() {
        // Zero products gives a section with only its header and footer.
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position counts within this section, from 0 to products.size() - 1, so it can index
        // the list directly.
        itemViewHolder.bindItem(this.products.get(position));
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView mSectionName;

        public HeaderViewHolder(View view) {
            super(view);
            mSectionName = view.findViewById(R.id.sectionNameLabel);
        }

        public void bindHeaderTitle(String title) {
            mSectionName.setText(title);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView footerLabel;

        public FooterViewHolder(View view) {
            super(view);
            rootView = view;
            footerLabel = view.findViewById(R.id.footerLabel);
        }

        public void bindFooterTitle(String title) {
            footerLabel.setText("Add " + title);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mItemPic;
        private TextView mItemName;
        private TextView mItemPrice;
        private TextView mPurchaseAmount;
        private TextView mTotalCost;

        public ItemViewHolder(View view) {
            super(view);
            mItemPic = view.findViewById(R.id.itemPic);
            mItemName = view.findViewById(R.id.itemName);
            mItemPrice = view.findViewById(R.id.itemPrice);
            mPurchaseAmount = view.findViewById(R.id.qtyAmountLabel);
            mTotalCost = view.findViewById(R.id.totalCostLabel);
            view.setOnClickListener(this);
        }

        public void bindItem(SimulationProduct product) {
            // The SimulationProduct holds only an id, price, quantity and subtotal, so the name
            // and images come from the full Product.
            Product actualProduct = ProductModel.getProduct(realm, product.getProductId());

            // Holders are recycled, so cancelling and resetting here stops the previous row's
            // picture from staying on, or arriving late at, a product with no images.
            Picasso.with(mContext).cancelRequest(mItemPic);
            mItemPic.setImageResource(R.drawable.placeholder_image);
            RealmList<Image> images = actualProduct.getImages();
            // Only the first image is shown. With no images, the placeholder set above stays.
            if (images.size() != 0) {
                Image image = images.first();
                Picasso.with(mContext).load(image.getImageURL())
                        .tag(tag)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.placeholder_image)
                        .into(mItemPic);
            }

            // BIND NAME
            mItemName.setText(actualProduct.getName());


            // BIND PRICE
            mItemPrice.setText(GlobalFunction.formatIDRCurrency(product.getPrice()));
            mPurchaseAmount.setText(product.getQuantity().toString());
            // Shows the stored subtotal. It is not worked out here from price and quantity.
            mTotalCost.setText(GlobalFunction.formatIDRCurrency(product.getSubtotal()));
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is being removed or no longer matches a row, so the tap
            // is ignored.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // getAdapterPosition counts across the whole adapter, so it is first turned into a
            // position within this section through the interface before it is used as an index
            // into products.
            SimulationProduct simulationProduct = products.get(simulationMenuInterface.getPositionInSection(this.getAdapterPosition()));
            simulationMenuInterface.loadProductDetail(component.getGuid(), simulationProduct.getGuid());
        }

    }

}
