package com.talranix.blossom.View.SimulationPage;

/**
 * Callbacks from the simulation list sections to the fragment that hosts them.
 */
public interface SimulationMenuInterface {

    public Integer getPositionInSection(Integer firstAdapterPosition);
    public void loadTemplatePage();
    public void loadAddComponentPage();
    public void loadLoadSimulationPage();
    public void loadSaveSimulationPage();
    public void loadProductPage(Integer simulationComponentGuid);
    public void loadProductDetail(String simulationComponentGuid, String simulationProductGuid);

}
