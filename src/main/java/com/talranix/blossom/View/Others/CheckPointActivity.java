package com.talranix.blossom.View.Others;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.UserAPI;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;

import io.realm.Realm;

/**
 * Shows the logged-in customer's member id and member points. The stored values show at once and
 * are shown again after UserAPI.fetchDataUser has refreshed the profile.
 */
public class CheckPointActivity extends AppCompatActivity {

    private Realm realm;

    private ImageButton backButton;
    private TextView memberIdLabel, memberPointLabel;
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_point);
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();

        progressHUD = new SVProgressHUD(this);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        memberIdLabel = findViewById(R.id.memberIdLabel);
        memberPointLabel = findViewById(R.id.memberPointLabel);

        refresh();

        // The screen is reached only when logged in; fetchDataUser needs the stored user's e-mail.
        if (UserModel.isLoggedIn(realm)) {
            progressHUD.show();
            UserAPI.fetchDataUser(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    progressHUD.dismiss();
                    refresh();
                }

                @Override
                public void onFailure() {
                    // The values stored before stay on screen.
                    progressHUD.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * Reads the profile again. Without a profile, or for an empty value, "-" is shown.
     */
    public void refresh() {
        // A callback arriving after the screen closed must not read the closed Realm.
        if (isDestroyed()) {
            return;
        }

        User user = UserModel.getUserProfile(realm);

        String memberId = "-";
        String memberPoint = "-";

        if (user != null) {
            if (user.getMemberID() != null && !user.getMemberID().isEmpty()) {
                memberId = user.getMemberID();
            }
            if (user.getTotalMemberPoint() != null && !user.getTotalMemberPoint().isEmpty()) {
                memberPoint = user.getTotalMemberPoint();
            }
        }

        memberIdLabel.setText(memberId);
        memberPointLabel.setText(memberPoint);
    }
}
