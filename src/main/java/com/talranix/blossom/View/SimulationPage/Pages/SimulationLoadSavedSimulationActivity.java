/*
 * Shows the saved simulations from Realm in a RecyclerView whose adapter holds the RealmResults
 * from SimulationModel.getSimulations. The activity owns one Realm instance, opened in onCreate
 * and closed in onDestroy, and the adapter and its row holders read and write through it. Deleting
 * a row calls SimulationModel.deleteSimulation and then refresh, which re-runs the query and
 * rebinds every row. Choosing a row passes the result of SimulationModel.loadSimulation to the
 * SimulationManager singleton and then finishes the page.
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
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;

/**
 * Lists the saved simulations, newest first. Tapping one loads an editable copy into the shared
 * simulation and closes the page; the delete button removes it from the list and from Realm.
 */
public class SimulationLoadSavedSimulationActivity extends AppCompatActivity {

    /**
     * Shared by the adapter and its holders for queries, deletes and loads.
     */
    private Realm realm;

    private SavedSimulationAdapter savedSimulationAdapter;

    private RecyclerView recyclerView;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_load_saved_simulation);
        getSupportActionBar().hide();

        // Must be opened before the adapter is built, because the adapter's constructor runs
        // refresh, which queries this Realm.
        realm = Realm.getDefaultInstance();

        savedSimulationAdapter = new SavedSimulationAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(savedSimulationAdapter);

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
        // Realm results can no longer be read once their instance is closed, so nothing in the
        // list may touch them after this.
        realm.close();
        super.onDestroy();
    }

    public class SavedSimulationAdapter extends RecyclerView.Adapter<SavedSimulationAdapter.ItemHolder> {

        /**
         * Replaced as a whole by refresh rather than edited in place; positions in the
         * RecyclerView index straight into it.
         */
        private RealmResults<Simulation> simulations;

        public SavedSimulationAdapter() {
            refresh();
        }

        /**
         * notifyDataSetChanged rebinds all rows, so the positions shown match the new results,
         * with no per-row animation.
         */
        public void refresh() {
            simulations = SimulationModel.getSimulations(realm);
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.recycler_saved_simulation, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.bindItem(simulations.get(position));
        }

        @Override
        public int getItemCount() {
            return simulations.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView nameLabel;
            private TextView dateLabel;
            private ImageButton deleteButton;

            public ItemHolder(View itemView) {
                super(itemView);

                nameLabel = itemView.findViewById(R.id.listLabel);
                dateLabel = itemView.findViewById(R.id.dateLabel);
                deleteButton = itemView.findViewById(R.id.deleteButton);

                itemView.setOnClickListener(this);

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a change is still being laid out, the holder reports NO_POSITION,
                        // for example on a second tap during refresh. Indexing the results with it
                        // would fail.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The position indexes the adapter's current results, so the simulation
                        // removed is the one shown in this row.
                        SimulationModel.deleteSimulation(realm, simulations.get(position));
                        // Re-query so that both the count and the rows leave out the deleted
                        // simulation.
                        refresh();
                    }
                });
            }

            public void bindItem(Simulation simulation) {
                nameLabel.setText(simulation.getName());

                // Same pattern as the order screens; the month name follows the default locale.
                if (simulation.getUpdatedAt() != null) {
                    SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm");
                    dateLabel.setText(format.format(simulation.getUpdatedAt()));
                } else {
                    // Rows are reused, so the label is cleared rather than left showing a previous
                    // row's date.
                    dateLabel.setText("");
                }
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // loadSimulation builds a new unmanaged simulation with fresh prices, so edits do
                // not touch the stored row until it is saved again.
                Simulation simulation = SimulationModel.loadSimulation(realm, simulations.get(position));
                // Handed to the single SimulationManager instance that the simulation screen reads
                // from.
                SimulationManager.getInstance().setSimulation(simulation);

                // The simulation fragment rebuilds from the shared simulation on resume.
                finish();
            }
        }
    }
}
