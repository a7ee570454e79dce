package com.talranix.blossom.View.Others;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyInterface;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyWebViewClient;

/**
 * Shows the shop's contact page in a WebView. It reuses the privacy policy's
 * WebView client, which hides the site's chrome and then calls finishLoading.
 */
public class ContactUsActivity extends AppCompatActivity implements PrivacyPolicyInterface {

    private ImageButton backButton;
    private WebView webView;
    private SVProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().hide();

        progressHUD = new SVProgressHUD(this);
        // Shown before loading starts and dismissed only through finishLoading.
        progressHUD.show();

        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        webView.loadUrl("https://shop.example/contact-us/");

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
