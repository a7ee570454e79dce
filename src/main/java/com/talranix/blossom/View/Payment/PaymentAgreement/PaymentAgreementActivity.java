/*
 * Shows a terms page in a WebView with the action bar hidden, and keeps a progress overlay up
 * until the page has loaded. The activity passes itself to PaymentAgreementWebViewClient as the
 * callback, so that client's page-finished hook calls finishLoading, which dismisses the overlay.
 * The back button runs the normal back handling.
 */
package com.talranix.blossom.View.Payment.PaymentAgreement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.R;

public class PaymentAgreementActivity extends AppCompatActivity implements PaymentAgreementInterface{
    private WebView webView;
    private ImageButton backButton;
    private SVProgressHUD progressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_agreement);

        getSupportActionBar().hide();

        progressHUD = new SVProgressHUD(this);
        // The overlay is shown before loading starts, and only finishLoading dismisses it.
        progressHUD.show();

        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentAgreementWebViewClient(this));
        webView.loadUrl("https://storefront.example/syarat-ketentuan/");

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void finishLoading(){
        progressHUD.dismiss();
    }
}
