/*
 * Collects email, first and last name, password and password confirmation into a RegisterUser and
 * submits it through UserAPI.registerDataUser. Values are passed as typed, without local checks,
 * and the outcome reported through SimpleCallback decides what the user sees. The shared
 * progressHUD shows a masked spinner while the request runs. Success shows a status and then
 * closes the screen after 1500 ms; failure shows an error that is dismissed after 1500 ms, leaving
 * the form open.
 */
package com.talranix.blossom.View.Others;

import android.app.Activity;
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
import com.talranix.blossom.Object.Plain.RegisterUser;
import com.talranix.blossom.R;

public class RegisterActivity extends AppCompatActivity {

    private EditText registerEmail, registerFirstName, registerLastName, registerPassword, registerConfirmPassword;
    private Button registerButton;
    private SVProgressHUD progressHUD;
    private ImageButton backButton;
    /**
     * Keeps this activity so the anonymous listeners can call getSystemService on it.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().hide();

        activity = this;

        // init progress hud
        progressHUD = new SVProgressHUD(this);

        // set backbutton
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // field
        registerEmail = findViewById(R.id.registerEmailEditText);
        registerFirstName = findViewById(R.id.registerFirstNameEditText);
        registerLastName = findViewById(R.id.registerLastNameEditText);
        registerPassword = findViewById(R.id.passwordEditText);
        registerConfirmPassword = findViewById(R.id.confirmPasswordEditText);

        // button
        registerButton = findViewById(R.id.submitButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keybaord
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The Black mask covers the screen behind the HUD while the request is in
                // progress.
                progressHUD.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);

                RegisterUser registerUser = new RegisterUser();
                registerUser.setEmail(registerEmail.getText().toString());
                registerUser.setFirstName(registerFirstName.getText().toString());
                registerUser.setLastName(registerLastName.getText().toString());
                registerUser.setPassword(registerPassword.getText().toString());
                // Both passwords are sent as entered, so checking that they match is left to the
                // receiving side.
                registerUser.setConfirmPassword(registerConfirmPassword.getText().toString());

                // register user
                UserAPI.registerDataUser(registerUser, new SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        // The spinner is cleared at once so the success status can take its place.
                        progressHUD.dismissImmediately();
                        progressHUD.showSuccessWithStatus("Success", SVProgressHUD.SVProgressHUDMaskType.Black);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    progressHUD.dismiss();
                                    // Returns to the previous screen after the success status has
                                    // shown for 1500 ms; an exception here is logged instead of
                                    // propagated.
                                    onBackPressed();
                                } catch (Exception e) {
                                    Log.d("RegisterActivity", e.toString());
                                }
                            }
                        }, 1500);
                    }

                    @Override
                    public void onFailure() {
                        progressHUD.dismissImmediately();
                        // One message covers both missing fields and an email that is already in
                        // use, because onFailure carries no detail to tell them apart.
                        progressHUD.showErrorWithStatus("Registration failed, please check required field, or maybe your email address already registered", SVProgressHUD.SVProgressHUDMaskType.Black);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    progressHUD.dismiss();
                                } catch (Exception e) {
                                    Log.d("RegisterActivity", e.toString());
                                }
                            }
                        }, 1500);
                    }
                });

                // Logged once registerDataUser returns, regardless of which callback fires.
                Log.d("Register", "process");
            }
        });
    }
}
