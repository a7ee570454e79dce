/*
 * Shows the user profile returned by UserModel.getUserProfile as a vertical list with three
 * sections: customer data, billing address and shipping address. A Realm opened in onCreate stays
 * open for the activity's life, is read by refresh, and is closed in onDestroy. refresh runs on
 * every onResume, including the first one after onCreate. Each run builds a fresh sectioned
 * adapter, so the screen shows the current profile each time the activity comes back to the front.
 */
package com.talranix.blossom.View.Others.AccountDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;

public class AccountDetailActivity extends AppCompatActivity {

    //Realm
    private Realm realm;

    //Section
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    //UI
    private ImageButton backButton;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        getSupportActionBar().hide();

        //REALM
        realm = Realm.getDefaultInstance();

        //UI
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);

        //RECYCLER VIEW
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up profile changes made while another screen was in
        // front.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // The Realm is closed before super.onDestroy, so nothing on this screen may read from it
        // afterwards.
        realm.close();
        super.onDestroy();
    }

    /**
     * Replaces the adapter instead of updating it, so all three sections are rebuilt from one User
     * read. The order of addSection calls sets the display order: data, then billing, then
     * shipping.
     */
    public void refresh(){
        User user = UserModel.getUserProfile(realm);

        //RECYCLER VIEW SECTION
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();

        //DATA SECTION
        sectionedRecyclerViewAdapter.addSection(new AccountDetailDataSection(user));

        //BILLING SECTION
        sectionedRecyclerViewAdapter.addSection(new AccountDetailBillingSection(user));

        //SHIPPING SECTION
        sectionedRecyclerViewAdapter.addSection(new AccountDetailShippingSection(user));

        // Setting a new adapter discards the old one, and the rows are created again from the new
        // sections.
        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
    }
}
