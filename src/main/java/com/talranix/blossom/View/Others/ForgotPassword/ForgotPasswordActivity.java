/*
 * Shows the shop's lost-password web page inside a WebView, with a progress HUD covering the
 * screen until the page finishes loading. The activity passes itself, as ForgotPasswordInterface,
 * to ForgotPasswordWebViewClient. That client calls finishLoading from onPageFinished, which
 * dismisses the HUD. The back button hides the soft keyboard before leaving, because the page's
 * form fields may have opened it.
 */
package com.talranix.blossom.View.Others.ForgotPassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.R;

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordInterface{

    //Current Activity
    private Activity activity;

    //ProgressHUD
    private SVProgressHUD progressHUD;

    //UI
    private ImageButton backButton;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().hide();

        //ACTIVITY
        activity = this;

        //PROGRESS HUD
        progressHUD = new SVProgressHUD(ForgotPasswordActivity.this);
        // Shown before the load starts, so it stays up until finishLoading runs from the web view
        // client.
        progressHUD.show();

        //UI
        webView = findViewById(R.id.webView1);
        // JavaScript must be on, because the client hides page elements by loading a javascript:
        // URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ForgotPasswordWebViewClient(this));
        webView.loadUrl("https://shop.example/my-account/lost-password/#primary");
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token, so the keyboard is closed before the
                // screen is left.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });
    }

    @Override
    public void finishLoading() {
        // Reached from onPageFinished, which fires for each page load in this WebView.
        progressHUD.dismiss();
    }
}
