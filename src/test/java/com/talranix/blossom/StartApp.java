/*
 * Launches MainActivity under Robolectric and prints the Home tab's sale rows and new-product rows
 * to standard output. If the launch asks for LoadingActivity, the test runs it first. That run
 * ends by handing RESULT_OK back to MainActivity before the lists are read.
 */
package com.talranix.blossom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.View.DataFetch.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start here (README): MainActivity launched under Robolectric against the store
 * stand-in, LoadingActivity run on the first start until the data is in, then the Home tab's lists
 * printed. Not part of the test run; run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestCase {

    @Test
    public void run() {
        System.out.println("Store stand-in at " + store.getBaseUrl());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // When nothing was started, or the started activity is not LoadingActivity, the block is
        // skipped and the lists print straight away.
        Intent loading = shadowOf(main.get()).getNextStartedActivity();
        if (loading != null && LoadingActivity.class.getName().equals(loading.getComponent().getClassName())) {
            System.out.println("First start: LoadingActivity fetches the shop's data");
            ActivityController<LoadingActivity> loadingActivity = Robolectric.buildActivity(LoadingActivity.class, loading).setup();
            // Waits until LoadingActivity finishes itself, which marks the end of its data fetch.
            waitFor(() -> loadingActivity.get().isFinishing());
            shadowOf(main.get()).receiveResult(loading, Activity.RESULT_OK, new Intent());
        }
        waitFor(() -> true);
        System.out.println("Home tab");
        print("Sale", main.get().findViewById(R.id.salesRecyclerView));
        print("New products", main.get().findViewById(R.id.newProductsRecyclerView));
    }

    private static void print(String title, RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("  " + title + " (" + adapter.getItemCount() + ")");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound by hand for every adapter position, so every row prints
            // whatever the list's visible height.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each row's layout must contain itemName, itemOldPrice and itemNewPrice, or the print
            // fails with a NullPointerException.
            TextView name = holder.itemView.findViewById(R.id.itemName);
            TextView oldPrice = holder.itemView.findViewById(R.id.itemOldPrice);
            TextView newPrice = holder.itemView.findViewById(R.id.itemNewPrice);
            System.out.println("    " + name.getText() + "  " + oldPrice.getText() + "  " + newPrice.getText());
        }
    }
}
