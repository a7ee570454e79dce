/*
 * Lets the user name the simulation held by SimulationManager and store it through
 * SimulationModel.saveSimulation, then closes the screen. onCreate opens a Realm, fills the name
 * field from the shared simulation and wires the back and save buttons, each of which hides the
 * soft keyboard first. save reads the field and refuses an empty name; otherwise it sets the name
 * on the shared simulation and hands it, with the Realm, to the model. The Realm opened in
 * onCreate is closed in onDestroy, so save must run between the two.
 */
package com.talranix.blossom.View.SimulationPage.Pages;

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
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;

/**
 * Names the shared simulation and stores it with SimulationModel.saveSimulation. Saving again
 * under the same simulation updates the stored row, as the guid stays the same.
 */
public class SimulationSaveSimulationActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; save passes it to SimulationModel, so it must
     * not be used after onDestroy.
     */
    private Realm realm;
    /**
     * Kept so the anonymous click listeners can reach getSystemService; it is the same object as
     * this.
     */
    private Activity activity;

    private ImageButton backButton;
    private EditText nameField;
    private Button saveButton;
    /**
     * Created in onCreate and used only for the empty-name error.
     */
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_save_simulation);
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();
        activity = this;

        progressHUD = new SVProgressHUD(this);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard with the tapped view's window token before going back, so it
                // does not stay up over the previous screen.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // The field starts with the current name, so a loaded simulation keeps its name.
        nameField = findViewById(R.id.simulationNameEditText);
        nameField.setText(SimulationManager.getInstance().getSimulation().getName());

        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is dismissed before save runs, whether or not the name is then
                // accepted.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                save();
            }
        });
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * An empty name is refused with an error HUD and nothing is stored.
     */
    private void save() {
        // Taken as typed with no trimming, so a name of only spaces is not empty and is accepted.
        String name = nameField.getText().toString();

        if (name.isEmpty()) {
            progressHUD.showErrorWithStatus("Simulation name cannot be empty");

            // The error HUD is dismissed after 1500 ms from a Handler on the main thread; any
            // exception from dismiss is only logged, not thrown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressHUD.dismiss();
                    } catch (Exception e) {
                        Log.d("SimulationSaveSimulationActivity", e.toString());
                    }
                }
            }, 1500);
            // Returns before the shared simulation is touched, so it keeps its old name and
            // nothing is stored.
            return;
        }

        Simulation simulation = SimulationManager.getInstance().getSimulation();
        // The name goes onto the object that SimulationManager shares, so screens reading it later
        // see the new name.
        simulation.setName(name);
        SimulationModel.saveSimulation(realm, simulation);

        // Closes the screen once the save call returns; onDestroy then closes the Realm.
        finish();
    }
}
