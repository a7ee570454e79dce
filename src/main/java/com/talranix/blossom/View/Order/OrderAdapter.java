/*
 * Shows completed carts as order rows, each with an order number, status, transaction date and
 * grand total formatted as IDR. The constructor runs CartModel.getCompletedCart once, and count,
 * binding and clicks all read that one result. A tap resolves the cart at the holder's current
 * position and passes its guid to OrderActivity.seeOrderDetail, so the context given to the
 * constructor must be an OrderActivity.
 */
package com.talranix.blossom.View.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ItemHolder> {

    private Realm realm;
    /**
     * Positions in the list map directly to indexes in this result, which is set only in the
     * constructor.
     */
    private RealmResults<Cart> carts;
    private Context mContext;

    public OrderAdapter(Realm realm, Context context) {
        this.realm = realm;
        this.mContext = context;
        this.carts = CartModel.getCompletedCart(realm);
    }

    @Override
    public OrderAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_order_list, parent, false);

        return new OrderAdapter.ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bindItem(carts.get(position));
    }

    @Override
    public int getItemCount()
    {
        return carts.size();
    }

    /**
     * Non-static so that onClick can read the adapter's carts and context.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView orderNumber;
        private TextView date;
        private TextView status;
        private TextView total;

        public ItemHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.orderNumber);
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
            total = itemView.findViewById(R.id.total);
            itemView.setOnClickListener(this);
        }

        public void bindItem(Cart cart) {
            orderNumber.setText("ORDER NUMBER: " + cart.getOrderNumber());
            status.setText("Status: " + cart.getStatus());
            // A new formatter is built on each bind with the default locale: two-digit day, short
            // month name, four-digit year and 24-hour time. The month name therefore follows the
            // device language.
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
            date.setText(dateFormat.format(cart.getTransactionDate()));
            total.setText(GlobalFunction.formatIDRCurrency(cart.getGrandTotal()));
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is no longer in the adapter's data, and returning avoids
            // looking up an index of -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast fails with ClassCastException unless the adapter was built with an
            // OrderActivity as its context.
            Cart cart = carts.get(getAdapterPosition());
            ((OrderActivity)mContext).seeOrderDetail(cart.getGuid());
        }
    }
}
