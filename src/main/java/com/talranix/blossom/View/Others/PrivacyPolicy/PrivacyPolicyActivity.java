/*
 * Loads a web page into a WebView behind a progress indicator. The indicator stays up until the
 * page's client calls finishLoading. The activity passes itself to PrivacyPolicyWebViewClient as
 * the PrivacyPolicyInterface. The back button only triggers the normal back navigation.
 */
package com.talranix.blossom.View.Others.PrivacyPolicy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.R;

public class PrivacyPolicyActivity extends AppCompatActivity implements PrivacyPolicyInterface {

    private ImageButton backButton;
    private WebView webView;
    private SVProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().hide();

        progressHUD = new SVProgressHUD(this);
        // The HUD is shown before loadUrl so that it covers the whole load; only finishLoading
        // dismisses it.
        progressHUD.show();

        webView = findViewById(R.id.webView1);
        // JavaScript must be enabled, or the script that the client injects in onPageFinished
        // would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        webView.loadUrl("https://store.example/privacy-policy/");

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void finishLoading() {
        progressHUD.dismiss();
    }

}
