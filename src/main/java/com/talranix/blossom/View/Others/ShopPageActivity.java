/*
 * Subclasses pass a title string resource and a page address through the constructor. onCreate
 * then shows the title, puts up a progress indicator, starts loading the WebView and wires up the
 * back button. The indicator is kept in a field so that finishLoading, which the WebView client
 * calls through PrivacyPolicyInterface, can dismiss it once the page is ready.
 */
package com.talranix.blossom.View.Others;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyInterface;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyWebViewClient;

/**
 * Shows one of the shop's pages in a WebView under its title. It reuses the privacy policy's
 * WebView client, which hides the site's chrome and then calls finishLoading.
 */
public abstract class ShopPageActivity extends AppCompatActivity implements PrivacyPolicyInterface {

    /**
     * A string resource id, so setText(int) looks up the text rather than showing the number.
     */
    private final int pageTitle;
    private final String pageURL;

    private ImageButton backButton;
    private WebView webView;
    private SVProgressHUD progressHUD;

    protected ShopPageActivity(int pageTitle, String pageURL) {
        this.pageTitle = pageTitle;
        this.pageURL = pageURL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_page);
        // The layout has its own title and back button.
        getSupportActionBar().hide();

        ((TextView) findViewById(R.id.title)).setText(pageTitle);

        progressHUD = new SVProgressHUD(this);
        // Shown before loading starts and dismissed only through finishLoading.
        progressHUD.show();

        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client gets this activity as its PrivacyPolicyInterface, which is how finishLoading
        // is reached.
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        webView.loadUrl(pageURL);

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
        // progressHUD is created in onCreate before loadUrl, so it exists by the time the client
        // reports back.
        progressHUD.dismiss();
    }
}
