/*
 * Main simulation screen: one section per component of the shared simulation, then a menu section
 * and a total section, plus save, clear and save-as-template buttons. refresh rebuilds the whole
 * sectioned adapter from SimulationManager's current simulation. It runs when the view is created
 * and on every onResume, so changes other screens make to the shared simulation appear on return.
 * Navigation calls arrive through SimulationMenuInterface and are forwarded to the hosting
 * activity, cast to MainActivity. The Realm opened in onCreateView is handed to the item and total
 * sections and closed in onDestroy.
 */
package com.talranix.blossom.View.SimulationPage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.StatelessSection.SimulationItemSection;
import com.talranix.blossom.View.SimulationPage.StatelessSection.SimulationMenuSection;
import com.talranix.blossom.View.SimulationPage.StatelessSection.SimulationTotalSection;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;

public class SimulationFragment extends Fragment implements SimulationMenuInterface {

    private Realm realm;
    private Context context;
    private Activity activity;

    private TextView title;
    private RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;

    private ImageButton saveButton;
    private ImageButton clearButton;
    private ImageButton createTemplateButton;

    private Simulation simulation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_simulation, container, false);

        realm = Realm.getDefaultInstance();
        // The application context goes to the sections; the activity itself is kept for the
        // progress HUDs.
        context = getActivity().getApplicationContext();
        this.activity = getActivity();

        title = viewGroup.findViewById(R.id.title);
        simulation = SimulationManager.getInstance().getSimulation();

        //setup recycler view
        recyclerView = viewGroup.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        saveButton = viewGroup.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSaveSimulationPage();
            }
        });

        clearButton = viewGroup.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearButtonClicked();
            }
        });

        createTemplateButton = viewGroup.findViewById(R.id.createTemplateButton);
        createTemplateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The simulation is read again here because clear can replace it after
                // onCreateView stored the field.
                Simulation simulation = SimulationManager.getInstance().getSimulation();

                // A template is only created when the simulation has at least one component;
                // otherwise an error HUD is shown.
                if (simulation.getComponents().size() > 0) {
                    SimulationModel.createSimulationTemplate(realm, simulation);
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(activity);
                    svProgressHUD.showSuccessWithStatus("Success", SVProgressHUD.SVProgressHUDMaskType.Black);
                    // Posts to the click thread's looper and dismisses the HUD after 1.5 seconds;
                    // the error branch below does the same.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            svProgressHUD.dismiss();
                        }
                    }, 1500L);
                }
                else {
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(activity);
                    svProgressHUD.showErrorWithStatus("There is no component in current simulation", SVProgressHUD.SVProgressHUDMaskType.Black);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            svProgressHUD.dismiss();
                        }
                    }, 1500L);
                }
            }
        });

        refresh();

        return viewGroup;
    }

    @Override
    public void onDestroy() {
        // Cancels image requests tagged with the hosting activity.
        Picasso.with(getActivity().getApplicationContext()).cancelTag(getActivity()); //cancel picasso request
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onCreateView and onResume both call refresh, so the adapter is built
        // twice.
        refresh();
    }

    public void refresh() {

        // Re-fetched because clear or other screens may have put a new Simulation into
        // SimulationManager.
        simulation = SimulationManager.getInstance().getSimulation();

        // An empty name falls back to the fixed "SIMULATION" title.
        if (!simulation.getName().isEmpty()) {
            title.setText(simulation.getName());
        }
        else {
            title.setText("SIMULATION");
        }

        // A new adapter is built each time instead of updating the old one; the sections keep the
        // component objects they were built from.
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();

        //item sections
        //add one section each SimulationComponent
        if (simulation != null) {
            // Section order is item sections in component order, then the menu, then the total,
            // and adapter positions follow that order.
            for (SimulationComponent simulationComponent : simulation.getComponents()) {
                SimulationItemSection simulationItemSection = new SimulationItemSection(realm, getActivity().getApplicationContext(), getActivity(), this, simulationComponent);
                sectionedRecyclerViewAdapter.addSection(simulationItemSection);
            }
        }

        //menu sections
        SimulationMenuSection simulationMenuSection = new SimulationMenuSection(this);
        sectionedRecyclerViewAdapter.addSection(simulationMenuSection);

        //total section
        SimulationTotalSection simulationTotalSection = new SimulationTotalSection(realm, getActivity().getApplicationContext(), getActivity(), simulation);
        sectionedRecyclerViewAdapter.addSection(simulationTotalSection);

        //set adapter
        recyclerView.setAdapter(sectionedRecyclerViewAdapter);

        //save button is shown only when there are components
        int visibility = View.GONE;
        // The save button shows only when the simulation has at least one component.
        if (simulation.getComponents().size() != 0) {
            visibility = View.VISIBLE;
        }

        saveButton.setVisibility(visibility);
    }

    //SimulationMenuInterface method
    @Override
    public Integer getPositionInSection(Integer adapterPosition) {
        // Converts an adapter-wide position into the index within the section that holds it, using
        // the adapter from the latest refresh.
        return sectionedRecyclerViewAdapter.getPositionInSection(adapterPosition); //pakai fungsi bawaan section recycler view
    }

    /**
     * Asks for confirmation. Ok puts a new Simulation into SimulationManager and rebuilds the
     * list, and Cancel only closes the dialog.
     */
    public void clearButtonClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedCornerAlertDialog);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure want to clear simulation?");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //clear simulation
                Simulation simulation = new Simulation();
                SimulationManager.getInstance().setSimulation(simulation);
                refresh();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }


    //SimulationMenuInterface methods
    @Override
    public void loadTemplatePage() {
        ((MainActivity) getActivity()).seeSimulationLoadTemplate();
    }

    /**
     * Each navigation method casts the host to MainActivity, so hosting this fragment elsewhere
     * throws ClassCastException on the first call.
     */
    @Override
    public void loadAddComponentPage() {
        ((MainActivity) getActivity()).seeSimulationAddComponent();
    }

    @Override
    public void loadLoadSimulationPage() {
        ((MainActivity) getActivity()).seeLoadSimulation();
    }

    @Override
    public void loadSaveSimulationPage() {
        ((MainActivity) getActivity()).seeSaveSimulation();
    }

    /**
     * The category id is passed through unchanged.
     */
    @Override
    public void loadProductPage(Integer categoryId) {
        ((MainActivity) getActivity()).seeProductPage(categoryId);
    }

    @Override
    public void loadProductDetail(String simulationComponentGuid, String simulationProductGuid) {
        ((MainActivity) getActivity()).seeProductDetail(simulationComponentGuid, simulationProductGuid);
    }
}
