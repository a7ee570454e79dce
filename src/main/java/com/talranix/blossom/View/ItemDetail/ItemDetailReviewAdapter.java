/*
 * Lists a product's reviews, each as a placeholder avatar, the reviewer's name and the review
 * text. The constructor and refresh both take the review list from the product, and getItemCount
 * and onBindViewHolder read that list. refresh only swaps the fields, so the caller must still
 * notify the adapter before the new list appears. Clicking a row only writes a debug log line.
 */
package com.talranix.blossom.View.ItemDetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Review;
import com.talranix.blossom.R;

import io.realm.RealmList;

public class ItemDetailReviewAdapter extends RecyclerView
        .Adapter<ItemDetailReviewAdapter.ItemHolder> {

    private Product product;
    private Context mContext;
    /**
     * Taken from the product, not copied, so count and binding follow whatever that list holds at
     * the moment they run.
     */
    private RealmList<Review> reviews;

    public ItemDetailReviewAdapter(Product product, Context context) {
        this.product = product;
        this.mContext = context;
        this.reviews = product.getReviews();
    }

    /**
     * This does not call notifyDataSetChanged, so rows already laid out keep the old reviews until
     * the caller notifies.
     */
    public void refresh(Product product) {
        this.product = product;
        this.reviews = product.getReviews();
    }

    @Override
    public ItemHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_reviews, parent, false);

        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bindItem(reviews.get(position));
    }

    @Override
    public int getItemCount()
    {
        return reviews.size();
    }

    /**
     * Static because binding needs only the Review it is given, not any adapter state.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private ImageView mAvatar;
        private TextView mReviewerName;
        private TextView mRevierReview;

        public ItemHolder(View itemView) {
            super(itemView);
            this.mAvatar = itemView.findViewById(R.id.avatar);
            this.mReviewerName = itemView.findViewById(R.id.reviewerName);
            this.mRevierReview = itemView.findViewById(R.id.review);
            itemView.setOnClickListener(this);
        }

        public void bindItem(Review review) {
            // The avatar is always the placeholder and is reset on every bind, so a recycled row
            // never shows another image.
            this.mAvatar.setImageResource(R.drawable.placeholder_person);
            this.mReviewerName.setText(review.getName());
            this.mRevierReview.setText(review.getReview());
        }

        @Override
        public void onClick(View view) {
            Log.d("RecyclerView", "CLICK!");
        }
    }
}
