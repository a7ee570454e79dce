/*
 * Blocking screen shown while a full download runs. onCreate registers the activity as the
 * DataFetchInterface listener and starts the fetch. finishFetchAllData then closes the screen with
 * RESULT_OK on the UI thread. Back presses are swallowed, so the user cannot leave before the
 * download finishes.
 */
package com.talranix.blossom.View.DataFetch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.talranix.blossom.R;

public class LoadingActivity extends AppCompatActivity implements DataFetchInterface {

    private Activity activity;
    private DataFetchManager dataFetchManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        getSupportActionBar().hide();
        // Kept so that the Runnable posted from the callback can finish this activity.
        activity = this;

        // The first start has no product stored: fetch everything, reporting back here.
        dataFetchManager = DataFetchManager.initialize(this, getApplicationContext());
        dataFetchManager.fetchNewDataInTheBackground();
    }

    @Override
    public void startFetchAllData() {

    }

    @Override
    public void finishFetchAllData() {
        if(activity != null) {
            // The callback may arrive on whatever thread the API used, so setting the result and
            // finishing are posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } catch (Exception ex) {
                        Log.e("LoadingActivity", ex.toString());
                    }
                }
            });
        }
    }

    @Override
    public void finishFetchSlider() {

    }

    @Override
    public void onBackPressed() {

    }
}
