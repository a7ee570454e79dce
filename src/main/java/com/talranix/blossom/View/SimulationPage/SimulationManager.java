/*
 * Eagerly created process-wide singleton holding the one Simulation the simulation screens read
 * and replace; it starts with a new Simulation, so getSimulation returns null only after
 * setSimulation(null).
 */
package com.talranix.blossom.View.SimulationPage;

import com.talranix.blossom.Object.Realm.Simulation;

public class SimulationManager {

    private static final SimulationManager ourInstance = new SimulationManager();

    private Simulation simulation;

    public static SimulationManager getInstance() {
        return ourInstance;
    }

    private SimulationManager() {
        simulation = new Simulation();
    }

    public Simulation getSimulation() {
        return simulation;
    }

    public void setSimulation(Simulation simulation) {
        this.simulation = simulation;
    }
}
