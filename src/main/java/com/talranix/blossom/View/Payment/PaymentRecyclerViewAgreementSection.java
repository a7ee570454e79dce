/*
 * One-row section with a terms checkbox and a button that opens the terms screen. A tap on the
 * checkbox or on the row flips the agreement flag through PaymentInterface. Each change makes the
 * activity build a new adapter, which creates new holders. For that reason the checkbox icon is
 * set in the holder's constructor, not in onBindItemViewHolder.
 */
package com.talranix.blossom.View.Payment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class PaymentRecyclerViewAgreementSection extends StatelessSection {
    private PaymentInterface paymentInterface;

    public PaymentRecyclerViewAgreementSection(PaymentInterface paymentInterface) {
        super(new SectionParameters.Builder(R.layout.recycler_section_agreement).build());
        this.paymentInterface = paymentInterface;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Empty on purpose: the icon is set when the holder is created, which works only because each
     * change of the flag replaces the whole adapter.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getContentItemsTotal() {
        // The section always has exactly one row.
        return 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView checkmark;
        private View rightButton;

        public ItemViewHolder(final View view) {
            super(view);

            checkmark = view.findViewById(R.id.agreeButton);
            checkmark.setOnClickListener(this);

            rightButton = view.findViewById(R.id.rightButton);
            // The right button has its own listener, so tapping it opens the terms screen and does
            // not flip the agreement.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentInterface.goToTermsOfAgreement();
                }
            });

            // The whole row shares the checkbox's handler, so a tap anywhere on it except the
            // right button flips the agreement.
            view.setOnClickListener(this);

            if (paymentInterface.getHasAgree())
            {
                checkmark.setImageResource(R.mipmap.icon_check_button_on);
            } else {
                checkmark.setImageResource(R.mipmap.icon_check_button_off);
            }
        }

        @Override
        public void onClick(View view) {
            Boolean hasAgree = paymentInterface.getHasAgree();
            // Example: when the flag is false, this calls setHasAgree(true). That refreshes the
            // list, and the new holder shows icon_check_button_on.
            paymentInterface.setHasAgree(!hasAgree);
        }
    }
}
