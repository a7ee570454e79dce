/*
 * Builds the "Others" tab. It inflates the layout and wires each row button to a navigation method
 * on the host MainActivity, then switches between a signed-in and a signed-out arrangement of
 * rows. One Realm instance is opened in onCreateView, shared by the logout handler, onResume and
 * loginUI, and closed in onDestroy. onResume asks UserModel whether a user is stored and calls
 * loginUI or logoutUI, so the rows match the login state whenever the tab comes back. Every
 * handler casts getActivity() to MainActivity, so the fragment must be hosted by that activity.
 */
package com.talranix.blossom.View.Others;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyActivity;

import io.realm.Realm;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class OthersFragment extends Fragment {

    /**
     * Opened in onCreateView and closed in onDestroy; UserModel and CartModel read and write
     * through it, so it must still be open whenever a click handler or onResume runs.
     */
    private Realm realm;
    private TextView profileNameLabel;
    private Button loginRegisterButton, contactUsButton, whatsAppButton, logOutButton, checkPointButton, listBarangButton, privacyButton, benefitsButton, paymentConfirmationButton, aboutUsButton, ordersButton, accountDetailsButton;
    /**
     * Rows shown only while signed in; loginUI and logoutUI flip them together with
     * loginRightArrow and loginRegisterButton.
     */
    private RelativeLayout logoutSection, accountDetailContainer, checkPointContainer, ordersContainer;
    private ImageView loginRightArrow;
    private TextView versionLabel;

    public OthersFragment() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_others, container, false);

        // getDefaultInstance opens an instance on this thread that has to be balanced by the close
        // call in onDestroy.
        realm = Realm.getDefaultInstance();

        // connect with layout
        loginRightArrow = root.findViewById(R.id.loginRightArrow);
        ordersContainer = root.findViewById(R.id.ordersContainer);
        accountDetailContainer = root.findViewById(R.id.accountDetailsContainer);
        checkPointContainer = root.findViewById(R.id.checkPointContainer);
        logoutSection = root.findViewById(R.id.logOutSection);
        profileNameLabel = root.findViewById(R.id.profileNameLabel);
        versionLabel = root.findViewById(R.id.versionLabel);
        versionLabel.setText("1.26");

        loginRegisterButton = root.findViewById(R.id.loginRegisterButton);
        // Login and registration navigation is left to the host activity; the cast throws
        // ClassCastException if the host is not MainActivity.
        loginRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Login");

                ((MainActivity) getActivity()).goToLoginRegister();
            }
        });

        logOutButton = root.findViewById(R.id.logOutButton);
        logOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user is removed first, then the cart data that CartModel treats as
                // unused. The screen is switched by calling logoutUI directly, because the login
                // state is otherwise only re-read in onResume.
                UserModel.delete(realm);
                CartModel.deleteUnused(realm);

                Log.d("Others", "Logout");

                logoutUI();
            }
        });

        checkPointButton = root.findViewById(R.id.checkPointButton);
        checkPointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Check Point");

                ((MainActivity) getActivity()).goToCheckPoint();
            }
        });

        listBarangButton = root.findViewById(R.id.listBarangButton);
        listBarangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "List Barang");

                ((MainActivity) getActivity()).goToListBarang();
            }
        });

        benefitsButton = root.findViewById(R.id.benefitsButton);
        benefitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Benefits");

                ((MainActivity) getActivity()).goToBenefits();
            }
        });

        paymentConfirmationButton = root.findViewById(R.id.paymentConfirmationButton);
        paymentConfirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Payment Confirmation");

                ((MainActivity) getActivity()).goToPaymentConfirmation();
            }
        });

        aboutUsButton = root.findViewById(R.id.aboutButton);
        aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Abous Us");

                ((MainActivity) getActivity()).goToAboutUs();
            }
        });

        // contact us button
        contactUsButton = root.findViewById(R.id.contactButton);
        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Contact Us");

                ((MainActivity) getActivity()).goToContactUs();
            }
        });

        // whatsapp button
        whatsAppButton = root.findViewById(R.id.whatsAppButton);
        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Chat With Us via Whatsapp");

                // go to whatsapp
                final MainActivity activity = ((MainActivity) getActivity());
                PackageManager pm = activity.getPackageManager();
                // getLaunchIntentForPackage returns null when no launchable activity exists for
                // that package, which sends control to the else branch.
                Intent sendIntent = pm.getLaunchIntentForPackage("com.whatsapp");

                if (sendIntent != null) {
                    // open the chat with the shop's number directly
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Halo saya memiliki pertanyaan untuk produk di examplestore");
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("6280000000000") + "@s.whatsapp.net");
                    activity.startActivity(sendIntent);
                } else {
                    // A new HUD bound to the activity shows the error, and a Handler dismisses it
                    // after 1500 ms. The try/catch means any exception thrown by that delayed
                    // dismiss is only logged.
                    final SVProgressHUD progressHUD = new SVProgressHUD(activity);
                    progressHUD.showErrorWithStatus("WhatsApp is not installed", SVProgressHUD.SVProgressHUDMaskType.Black);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progressHUD.dismiss();
                            } catch (Exception e) {
                                Log.d("MainActivity", e.toString());
                            }
                        }
                    }, 1500);
                }
            }
        });

        privacyButton = root.findViewById(R.id.privacyPolicyButton);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Privacy");

                MainActivity act = ((MainActivity) getActivity());
                // The privacy policy opens as its own activity through an explicit intent, not
                // through a MainActivity navigation method.
                Intent intent = new Intent(act, PrivacyPolicyActivity.class);
                act.startActivity(intent);
            }
        });

        ordersButton = root.findViewById(R.id.ordersButton);
        ordersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Orders");

                ((MainActivity) getActivity()).goToOrderHistory();
            }
        });

        accountDetailsButton = root.findViewById(R.id.accountDetailsButton);
        accountDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Others", "Account Details");

                ((MainActivity) getActivity()).goToAccountDetail();
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        realm.close();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on every resume, so login or logout changes made on other screens show up
        // when this tab returns.
        if (UserModel.isLoggedIn(realm)) {
            loginUI();
        } else {
            logoutUI();
        }
    }

    // ---
    // Login UI
    // ---

    private void loginUI() {
        // Set up display name
        User user = UserModel.getUserProfile(realm);

        // The name is first name, a space, then last name. For example, "Ana" and "Lee" give "Ana
        // Lee". loginUI is only reached when isLoggedIn is true, which is why the profile is read
        // without a null check.
        String nameShown = user.getFirstName() + " " + user.getLastName();

        profileNameLabel.setText(nameShown);
        // Mirror of logoutUI: each view set here gets the opposite visibility there, so a change
        // to one method needs the matching change in the other.
        checkPointContainer.setVisibility(View.VISIBLE);
        ordersContainer.setVisibility(View.VISIBLE);
        loginRightArrow.setVisibility(View.GONE);
        accountDetailContainer.setVisibility(View.VISIBLE);
        logoutSection.setVisibility(View.VISIBLE);
        loginRegisterButton.setVisibility(View.GONE);
    }

    // ---
    // Logout UI
    // ---

    private void logoutUI() {
        // While signed out, the name label also serves as the login prompt.
        profileNameLabel.setText("Login / Register");
        checkPointContainer.setVisibility(View.GONE);
        ordersContainer.setVisibility(View.GONE);
        loginRightArrow.setVisibility(View.VISIBLE);
        accountDetailContainer.setVisibility(View.GONE);
        logoutSection.setVisibility(View.GONE);
        loginRegisterButton.setVisibility(View.VISIBLE);
    }
}
