/*
 * Adds one fixed row of three buttons to the sectioned list. Each button forwards a tap to one
 * SimulationMenuInterface call: open templates, add a component, or load a saved simulation. The
 * listeners are attached once, when the holder is created, and they call the interface given to
 * the section's constructor, so binding has nothing to update.
 */
package com.talranix.blossom.View.SimulationPage.StatelessSection;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationMenuInterface;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class SimulationMenuSection extends StatelessSection {

    private SimulationMenuInterface simulationMenuInterface;

    public SimulationMenuSection(SimulationMenuInterface simulationMenuInterface) {
        // Only an item layout is given, so this section has no header or footer.
        super(new SectionParameters.Builder(R.layout.recycler_section_simulation_menu)
                .build());
        this.simulationMenuInterface = simulationMenuInterface;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public int getContentItemsTotal() {
        // Always exactly one row, holding all three buttons.
        return 1;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private Button loadTemplateButton;
        private Button addComponentButton;
        private Button loadSimulationButton;

        /**
         * Each listener goes straight to simulationMenuInterface. Which page opens is decided by
         * the interface's implementation, not here.
         */
        public ItemViewHolder(View view) {
            super(view);
            loadTemplateButton = view.findViewById(R.id.loadTemplateButton);
            loadTemplateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    simulationMenuInterface.loadTemplatePage();
                }
            });
            addComponentButton = view.findViewById(R.id.addComponentButton);
            addComponentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    simulationMenuInterface.loadAddComponentPage();
                }
            });
            loadSimulationButton = view.findViewById(R.id.loadSimulationButton);
            loadSimulationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    simulationMenuInterface.loadLoadSimulationPage();
                }
            });
        }
    }

}
