/*
 * Shows the templates returned by SimulationModel.getSimulationTemplates in a RecyclerView, one
 * name per row, using the generic list row layout. The activity opens a Realm in onCreate, before
 * the adapter queries it, and closes it in onDestroy. Unlike the saved-simulation list, this list
 * is read once and never refreshed, and loadTemplate is called without the Realm. The simulation
 * built from the chosen template goes to the SimulationManager singleton before the page finishes.
 */
package com.talranix.blossom.View.SimulationPage.Pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationTemplate;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Lists the simulation templates, newest first. Tapping one replaces the shared simulation with a
 * new one holding the template's components (categories only) and closes the page.
 */
public class SimulationLoadTemplateActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the template results below depend on it staying
     * open.
     */
    private Realm realm;

    private TemplateAdapter templateAdapter;

    private RecyclerView recyclerView;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_load_template);
        getSupportActionBar().hide();

        // Must come before the adapter is built, because the adapter's constructor queries this
        // Realm.
        realm = Realm.getDefaultInstance();

        templateAdapter = new TemplateAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(templateAdapter);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After this the template results can no longer be read, so no row may be bound or tapped
        // later.
        realm.close();
        super.onDestroy();
    }

    public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ItemHolder> {

        /**
         * Queried once in the constructor; nothing in this activity changes the list, so there is
         * no refresh.
         */
        private RealmResults<SimulationTemplate> simulationTemplates;

        public TemplateAdapter() {
            simulationTemplates = SimulationModel.getSimulationTemplates(realm);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Uses the shared one-label row layout; only listLabel is read from it.
            View view = inflater.inflate(R.layout.recycler_list, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.bindItem(simulationTemplates.get(position));
        }

        @Override
        public int getItemCount() {
            return simulationTemplates.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView templateName;

            public ItemHolder(View itemView) {
                super(itemView);

                templateName = itemView.findViewById(R.id.listLabel);

                itemView.setOnClickListener(this);
            }

            public void bindItem(SimulationTemplate simulationTemplate) {
                templateName.setText(simulationTemplate.getName());
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION is reported while the row is not bound to a current item, and
                // indexing the results with it would fail.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Only the template object is passed, unlike loadSimulation on the saved list,
                // which also takes the Realm.
                Simulation simulation = SimulationModel.loadTemplate(simulationTemplates.get(position));
                // Handed to the single SimulationManager instance that the simulation screen reads
                // from.
                SimulationManager.getInstance().setSimulation(simulation);

                // The simulation fragment rebuilds from the shared simulation on resume.
                finish();
            }
        }
    }
}
