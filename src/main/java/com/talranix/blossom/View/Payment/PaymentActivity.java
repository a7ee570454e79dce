/*
 * Checkout screen that shows the bank-transfer payment methods, a terms checkbox and a totals
 * block as three sections of one RecyclerView adapter. The activity holds the state the sections
 * share: the agreement flag and the selected payment. Each setter rebuilds the adapter through
 * refresh, so the sections redraw from the current state. submit adds the payment to the current
 * cart and creates the order through OrderAPI. On success it opens the order details; on failure
 * it shows an error for 1.5 seconds. One Realm is opened in onCreate, shared with the sections and
 * closed in onDestroy.
 */
package com.talranix.blossom.View.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.OrderAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.R;
import com.talranix.blossom.View.OrderDetail.OrderDetailActivity;
import com.talranix.blossom.View.Payment.PaymentAgreement.PaymentAgreementActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;
import io.realm.RealmResults;

public class PaymentActivity extends AppCompatActivity implements PaymentInterface {
    private ImageButton backButton;
    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;
    /**
     * Starts false, so the checkout button refuses to submit until the user ticks the terms
     * checkbox.
     */
    private Boolean hasAgree = false;
    private Realm realm;
    private RealmResults<Payment> payments;
    private Payment payment;
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();
        payments = PaymentModel.getTransferBankPaymentMethod(realm);

        // The first transfer-bank method is preselected. RealmResults.first() throws on an empty
        // result, so at least one such method must be stored before this screen opens.
        payment = payments.first();
        progressHUD = new SVProgressHUD(this);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL,
                false
        ));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sets no adapter, so this gives the first render. It also rebuilds the list each
        // time the user returns, for example from the terms screen.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Closing the Realm makes the payments results, and the cart reads done by the sections,
        // unusable from here on.
        realm.close();
        super.onDestroy();
    }

    /**
     * Builds a new adapter every time instead of notifying changes. The sections are added in
     * order (methods, agreement, totals), and the method section's click handler needs its header
     * at adapter position 0.
     */
    public void refresh() {
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();

        PaymentRecyclerViewPaymentMethodSection paymentRecyclerViewPaymentMethodSection = new PaymentRecyclerViewPaymentMethodSection(this, payments);
        sectionedRecyclerViewAdapter.addSection(paymentRecyclerViewPaymentMethodSection);

        PaymentRecyclerViewAgreementSection paymentRecyclerViewAgreementSection = new PaymentRecyclerViewAgreementSection(this);
        sectionedRecyclerViewAdapter.addSection(paymentRecyclerViewAgreementSection);

        // The activity is passed twice: once as the Activity the section needs for its error HUD,
        // and once as its PaymentInterface.
        PaymentRecyclerViewGrandTotalSection paymentRecyclerViewGrandTotalSection = new PaymentRecyclerViewGrandTotalSection(realm, getApplicationContext(), this, this, payment);
        sectionedRecyclerViewAdapter.addSection(paymentRecyclerViewGrandTotalSection);

        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
    }

    @Override
    public Boolean getHasAgree() {
        return hasAgree;
    }

    @Override
    public void setHasAgree(Boolean hasAgree) {
        this.hasAgree = hasAgree;
        // The refresh makes the agreement row redraw its checkbox icon, because that row sets the
        // icon only when a holder is created.
        refresh();
    }

    @Override
    public Payment getSelectedPayment() {
        return payment;
    }

    @Override
    public void setSelectedPayment(Payment payment) {
        this.payment = payment;
        // The refresh moves the checkmark in the method list to the new selection.
        refresh();
    }

    @Override
    public void submit() {
        progressHUD.show();

        // The payment must be stored on the cart before the cart is read, so the order created
        // below includes it.
        CartModel.addPayment(realm, payment);

        // The cart is kept in a local variable so that both callbacks can read its guid after the
        // request returns.
        Cart cart = CartModel.getCurrentCart(realm);

        OrderAPI.createOrder(CartModel.getCurrentCart(realm), new SimpleCallback() {
            @Override
            public void onSuccess() {
                // The status update is only started here. The screen moves on to order details
                // straight away, whatever that update returns. The order is read through a Realm
                // of its own, since onDestroy may have closed this screen's one meanwhile.
                Realm orderRealm = Realm.getDefaultInstance();
                Cart order = CartModel.getCart(orderRealm, cart.getGuid());
                orderRealm.close();
                OrderAPI.updateStatusOnHold(order, new SimpleCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });

                // The HUD is dismissed before the next screen starts, so it does not stay over the
                // transition.
                progressHUD.dismissImmediately();

                Intent intent = new Intent(PaymentActivity.this, OrderDetailActivity.class);
                // The detail screen gets the cart guid to find the order, plus the value
                // "paymentActivity" under "lastActivity".
                intent.putExtra("cartGuid", cart.getGuid());
                intent.putExtra("lastActivity", "paymentActivity");
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                progressHUD.dismissImmediately();
                progressHUD.showErrorWithStatus("There is some problem processing your order, please try again later", SVProgressHUD.SVProgressHUDMaskType.Black);
                // The error stays visible for 1500 ms and is then dismissed through a
                // Handler-posted task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHUD.dismiss();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void goToTermsOfAgreement() {
        // When the user comes back from the terms screen, onResume rebuilds the list.
        Intent intent = new Intent(this, PaymentAgreementActivity.class);
        startActivity(intent);
    }
}
