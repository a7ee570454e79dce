/*
 * Shows the signed-in user's completed orders in a vertical list and opens an order's detail
 * screen on tap. onCreate opens a Realm, builds an OrderAdapter on it and, if a user is logged in,
 * shows a progress HUD while OrderAPI.fetchOrder runs. The callback dismisses the HUD and tells
 * the adapter to redraw, reading neither its data nor its error, so the rows come from the
 * adapter's Realm query. The Realm opened in onCreate is closed in onDestroy, which ends the
 * adapter's use of it too.
 */
package com.talranix.blossom.View.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.OrderAPI;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.R;
import com.talranix.blossom.View.OrderDetail.OrderDetailActivity;

import io.realm.Realm;

import java.util.ArrayList;

public class OrderActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Realm realm;
    private OrderAdapter orderAdapter;
    private SVProgressHUD progressHUD;

    private TextView title;
    private ImageButton backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        getSupportActionBar().hide();

        // The same instance is handed to OrderAdapter, so the adapter's query results are only
        // usable until onDestroy closes it.
        realm = Realm.getDefaultInstance();

        title = findViewById(R.id.title);
        title.setText("Order History");
        // This activity is passed as the context, because the adapter's click handler casts its
        // context back to OrderActivity.
        orderAdapter= new OrderAdapter(realm, this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(orderAdapter);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Progress HUD
        progressHUD = new SVProgressHUD(this);

        // Check if user has been logged in
        if (UserModel.isLoggedIn(realm)) {
            progressHUD.show();
            OrderAPI.fetchOrder(new APICallback() {
                @Override
                public void callback(ArrayList data, Error error) {
                    progressHUD.dismiss();
                    // notifyDataSetChanged makes the adapter rebind every row from its Realm
                    // results after the fetch returns.
                    orderAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The adapter calls this when a row is tapped. The cart's guid goes to OrderDetailActivity as
     * the string extra "cartGuid".
     */
    public void seeOrderDetail(String guid) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("cartGuid", guid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The Realm is closed before super.onDestroy, after which the adapter's results must not
        // be read.
        realm.close();
        super.onDestroy();
    }
}
