/*
 * Lists the payment methods under a "Payment Method" header, one row per entry in the Realm
 * results. A row shows a checkmark when its payment equals the activity's selected payment.
 * Tapping a row sets that payment as selected through PaymentInterface, and the activity then
 * rebuilds the adapter so the checkmarks redraw.
 */
package com.talranix.blossom.View.Payment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.RealmResults;

import java.math.BigDecimal;

public class PaymentRecyclerViewPaymentMethodSection extends StatelessSection {

    private PaymentInterface paymentInterface;
    private RealmResults<Payment> payments;

    public PaymentRecyclerViewPaymentMethodSection(PaymentInterface paymentInterface, RealmResults<Payment> payments) {
        // Because of the header, the section takes one more adapter position than
        // getContentItemsTotal reports.
        super(new SectionParameters.Builder(R.layout.recycler_section_payment_method).headerResourceId(R.layout.recycler_section_header).build());

        this.paymentInterface = paymentInterface;
        this.payments = payments;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        PaymentRecyclerViewPaymentMethodSection.HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.bindHeaderTitle("Payment Method");
    }

    @Override
    public int getContentItemsTotal() {
        // The count comes from the Realm results; with none, the section shows only its header.
        return payments.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PaymentRecyclerViewPaymentMethodSection.ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentRecyclerViewPaymentMethodSection.ItemViewHolder itemHolder = (PaymentRecyclerViewPaymentMethodSection.ItemViewHolder) holder;
        // Here the library passes a position inside the section, so it indexes payments directly,
        // unlike the adapter position used in onClick.
        itemHolder.bindItem(payments.get(position));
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

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mCheckmark;
        private TextView mPaymentName;
        private TextView mPaymentDescription;
        private TextView mCost;
        private Context mContext;

        public ItemViewHolder(View view) {
            super(view);
            mCheckmark = view.findViewById(R.id.checkmark);
            mPaymentName = view.findViewById(R.id.paymentName);
            mPaymentDescription = view.findViewById(R.id.paymentDescription);
            mCost = view.findViewById(R.id.costLabel);

            view.setOnClickListener(this);
        }

        public void bindItem(Payment payment) {
            mPaymentName.setText(payment.getTitle());
            mPaymentDescription.setText(payment.getPaymentDescription());
            // The cost label always shows zero; no value from the payment is used.
            BigDecimal cost = new BigDecimal(0);
            mCost.setText(GlobalFunction.formatIDRCurrency(cost));

            Payment selectedPayment = paymentInterface.getSelectedPayment();
            // The visibility is set on both branches, so a recycled row never keeps a checkmark
            // from an earlier binding.
            if (payment.equals(selectedPayment)) {
                mCheckmark.setVisibility(View.VISIBLE);
            } else {
                mCheckmark.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the holder's position is unknown, for
            // example after the adapter has been replaced. Such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The section header occupies the first adapter position
            Payment payment = payments.get(getAdapterPosition() - 1);
            // This rebuilds the adapter, so every row binds again and the checkmark moves to the
            // tapped payment.
            paymentInterface.setSelectedPayment(payment);
        }
    }
}
