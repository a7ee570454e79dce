/*
 * Takes a bank-transfer confirmation (name, email, bank, transaction number and amount) and sends
 * it as an email through MailgunAPI. The confirm handler checks the fields in a fixed order and
 * stops at the first empty one, showing that error on the shared progressHUD for 1500 ms. Once
 * every field is filled, it builds the subject and body, shows the HUD spinner and waits on a
 * SimpleCallback. On success it shows a confirmation and closes the screen after 1500 ms; on
 * failure it shows an error and leaves the form filled in for a retry.
 */
package com.talranix.blossom.View.Others;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.MailgunAPI;
import com.talranix.blossom.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.List;

public class PaymentConfirmationActivity extends AppCompatActivity {

    private EditText nameField, emailField, transactionNumberField, transferAmountField;
    private MaterialBetterSpinner bankSpinner;
    private Button paymentConfirmationButton;
    private ImageButton backButton;
    private SVProgressHUD progressHUD;
    /**
     * Keeps this activity so the anonymous listeners can call getSystemService on it.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);
        // The action bar is hidden and the layout provides its own back button instead.
        getSupportActionBar().hide();

        // reference to this activity
        activity = this;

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

        // set dropdown

        List<String> bankList = new ArrayList<>();
        // Only these two entries are offered. The chosen text is read back through
        // bankSpinner.getText() and written into the email body.
        bankList.add("BCA");
        bankList.add("Mandiri");

        bankSpinner = findViewById(R.id.bankSpinner);
        // The first layout renders the items and setDropDownViewResource sets the layout of the
        // dropdown rows.
        ArrayAdapter adapter = new
                ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown_item, bankList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(adapter);

        // input fields
        nameField = findViewById(R.id.nameEditText);
        emailField = findViewById(R.id.emailEditText);
        transactionNumberField = findViewById(R.id.transactionNumberEditText);
        transferAmountField = findViewById(R.id.transferAmountEditText);

        // init progress hud
        progressHUD = new SVProgressHUD(this);

        // button
        paymentConfirmationButton = findViewById(R.id.confirmPaymentButton);
        paymentConfirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Checks run top to bottom and only the first empty field is reported. For
                // example, with the name filled and the email empty, the user sees just the email
                // error. Only emptiness is tested, so input made only of spaces passes.
                if (nameField.getText().toString().isEmpty()) {
                    progressHUD.showErrorWithStatus("Name cannot be empty");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                        }
                    }, 1500);
                } else if (emailField.getText().toString().isEmpty()) {
                    progressHUD.showErrorWithStatus("Email cannot be empty");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                        }
                    }, 1500);
                } else if (bankSpinner.getText().toString().isEmpty()) {
                    progressHUD.showErrorWithStatus("Bank cannot be empty");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                        }
                    }, 1500);
                } else if (transactionNumberField.getText().toString().isEmpty()) {
                    progressHUD.showErrorWithStatus("Transaction number cannot be empty");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                        }
                    }, 1500);
                } else if (transferAmountField.getText().toString().isEmpty()) {
                    progressHUD.showErrorWithStatus("Transaction amount cannot be empty");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHUD.dismiss();
                        }
                    }, 1500);
                } else {
                    // Example: name "Ana" and transaction "123" give the subject "Konfirmasi
                    // pembayaran dari Ana no transaksi: 123". The body repeats that line after a
                    // "Dari:" sender line with the email in angle brackets, then adds the bank and
                    // amount, then a footer.
                    String subject = "Konfirmasi pembayaran dari " + nameField.getText().toString() + " no transaksi: " + transactionNumberField.getText().toString();
                    String body = "Dari: " + nameField.getText().toString() + " <" + emailField.getText().toString() + ">" + "\n" +
                                  "Subjek: " + "Konfirmasi pembayaran dari " + nameField.getText().toString() + " no transaksi: " + transactionNumberField.getText().toString() + "\n" +
                                  "ke bank " + bankSpinner.getText().toString() + " sejumlah " + transferAmountField.getText().toString() + "\n\n" +
                                  "--" + "\n" +
                                  "This e-mail was sent from a android mobile application";

                    // The spinner stays up until a callback calls dismissImmediately, which clears
                    // it at once so the result status can replace it.
                    progressHUD.show();

                    // The callback carries no data, so the screen only learns whether the send
                    // succeeded or failed.
                    MailgunAPI.sentMail(subject, body, new SimpleCallback() {
                        @Override
                        public void onSuccess() {
                            progressHUD.dismissImmediately();
                            progressHUD.showSuccessWithStatus("Success", SVProgressHUD.SVProgressHUDMaskType.Black);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        progressHUD.dismiss();
                                        // The screen closes after the success status has shown for
                                        // 1500 ms. If dismiss or onBackPressed throws, the
                                        // exception is logged instead of propagated.
                                        onBackPressed();
                                    } catch (Exception e) {
                                        Log.d("PaymentConfirmationActivity", e.toString());
                                    }
                                }
                            }, 1500);
                        }

                        @Override
                        public void onFailure() {
                            progressHUD.dismissImmediately();
                            progressHUD.showErrorWithStatus("Payment confirmation failed. Please try again.", SVProgressHUD.SVProgressHUDMaskType.Black);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // On failure only the HUD goes away; the fields keep their
                                        // values so the user can send again.
                                        progressHUD.dismiss();
                                    } catch (Exception e) {
                                        Log.d("PaymentConfirmationActivity", e.toString());
                                    }
                                }
                            }, 1500);
                        }
                    });
                }
            }
        });
    }
}
