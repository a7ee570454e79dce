/*
 * Shows one saved order as a vertical list of sections, finding the cart in the default Realm by
 * the "cartGuid" intent extra. onCreate opens the Realm and loads the cart. If no cart is found,
 * it shows an error HUD and leaves after 1.5 seconds without ever setting a layout. onResume calls
 * refresh, which builds a new sectioned adapter from the cart each time. The Realm is shared with
 * the item section and closed in onDestroy, and back navigation depends on whether the
 * "lastActivity" extra names the payment screen.
 */
package com.talranix.blossom.View.OrderDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;

public class OrderDetailActivity extends AppCompatActivity {

    private ImageButton backButton;
    private Cart cart;
    /**
     * Read from the "lastActivity" extra. The value "paymentActivity" adds a title section and
     * changes what back does.
     */
    private String lastActivity;

    /**
     * Opened in onCreate and closed in onDestroy. The item section reads products through it while
     * rows bind, so it has to stay open for the whole life of the list.
     */
    private Realm realm;

    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

        Intent intent = getIntent();
        String guid = intent.getStringExtra("cartGuid");
        cart = CartModel.getCart(realm, guid);
        // On a missing cart, the method returns before setContentView, so no views exist.
        // lastActivity is also still null here, so the delayed onBackPressed takes the default
        // path.
        if (cart == null) {
            final SVProgressHUD progressHUD = new SVProgressHUD(this);
            progressHUD.showErrorWithStatus("Product not found", SVProgressHUD.SVProgressHUDMaskType.Black);
            // After 1500 ms the HUD is dismissed and the screen closes. Any exception thrown there
            // is only logged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressHUD.dismiss();
                        onBackPressed();
                    } catch (Exception e) {
                        Log.d("OrderDetailActivity", e.toString());
                    }
                }
            }, 1500);
            return;
        }

        lastActivity = intent.getStringExtra("lastActivity");

        setContentView(R.layout.activity_order_detail);
        getSupportActionBar().hide();

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed() {
        // Coming from payment, back opens MainActivity instead of returning to the previous
        // screen. Any other value, or no value, uses the normal back behaviour.
        if (lastActivity != null && lastActivity.equals("paymentActivity")) {
            startActivity(new Intent(OrderDetailActivity.this, MainActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Cancels every image load tagged with this activity, which the item section uses as its
        // Picasso tag, before the Realm those rows read from is closed.
        Picasso.with(getApplicationContext()).cancelTag(this);
        realm.close();
        super.onDestroy();
    }

    public void refresh() {
        // No cart means the layout was never set up; the error HUD handles leaving.
        if (cart == null) {
            return;
        }
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();

        // Sections are added in on-screen order, and the title section appears only after payment.
        if (lastActivity != null && lastActivity.equals("paymentActivity")) {
            sectionedRecyclerViewAdapter.addSection(new OrderDetailTitleSection());
        }
        sectionedRecyclerViewAdapter.addSection(new OrderDetailDataSection(cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailBankSection(cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailItemSection(realm, getApplicationContext(), this, cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailTotalSection(cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailCustomerSection(cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailBillingSection(cart));
        sectionedRecyclerViewAdapter.addSection(new OrderDetailShippingSection(cart));

        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
    }
}
