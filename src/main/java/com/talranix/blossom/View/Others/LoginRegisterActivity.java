package com.talranix.blossom.View.Others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.UserAPI;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Others.ForgotPassword.ForgotPasswordActivity;

/**
 * Logs in with UserAPI.login, then fetches the customer's profile with UserAPI.fetchDataUser and
 * closes. OthersFragment re-reads the login state in onResume. Also opens the register and
 * forgot-password screens.
 */
public class LoginRegisterActivity extends AppCompatActivity {

    private EditText usernameField, passwordField;
    private Button loginButton, registerButton, forgotPasswordButton;
    private ImageButton backButton;
    private SVProgressHUD progressHUD;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        getSupportActionBar().hide();

        activity = this;

        // init progress hud
        progressHUD = new SVProgressHUD(this);

        // set backbutton
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // field
        usernameField = findViewById(R.id.usernameEditText);
        passwordField = findViewById(R.id.passwordEditText);

        // button
        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                login();
            }
        });

        registerButton = findViewById(R.id.registerButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginRegisterActivity.this, RegisterActivity.class));
            }
        });

        forgotPasswordButton = findViewById(R.id.forgotPasswordButton);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginRegisterActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * Checks the two fields in order and stops at the first empty one. Otherwise logs in; the
     * screen closes only after a successful login.
     */
    private void login() {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        if (username.isEmpty()) {
            showError("Email or username cannot be empty");
        } else if (password.isEmpty()) {
            showError("Password cannot be empty");
        } else {
            // The black mask blocks touches until a callback dismisses the HUD.
            progressHUD.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);

            UserAPI.login(username, password, new SimpleCallback() {
                @Override
                public void onSuccess() {
                    // The login stored the user with its e-mail; the profile (name, addresses,
                    // member data) comes from the customer record.
                    UserAPI.fetchDataUser(new SimpleCallback() {
                        @Override
                        public void onSuccess() {
                            loginFinished();
                        }

                        @Override
                        public void onFailure() {
                            // The login itself succeeded and the user is stored, so the screen
                            // still closes; the profile is fetched again by later screens.
                            Log.d("LoginRegisterActivity", "fetchDataUser failed");
                            loginFinished();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    progressHUD.dismissImmediately();
                    showError("Login failed, please check your email/username and password");
                }
            });
        }
    }

    private void loginFinished() {
        progressHUD.dismissImmediately();
        progressHUD.showSuccessWithStatus("Success", SVProgressHUD.SVProgressHUDMaskType.Black);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    progressHUD.dismiss();
                    finish();
                } catch (Exception e) {
                    Log.d("LoginRegisterActivity", e.toString());
                }
            }
        }, 1500);
    }

    private void showError(String message) {
        progressHUD.showErrorWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    progressHUD.dismiss();
                } catch (Exception e) {
                    Log.d("LoginRegisterActivity", e.toString());
                }
            }
        }, 1500);
    }
}
