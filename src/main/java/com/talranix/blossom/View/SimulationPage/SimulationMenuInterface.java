/*
 * Callbacks SimulationFragment implements for opening related pages, by category id or component
 * and product GUIDs, and for mapping adapter positions to positions within a section.
 */
package com.talranix.blossom.View.SimulationPage;

public interface SimulationMenuInterface {

    public Integer getPositionInSection(Integer adapterPosition);
    public void loadTemplatePage();
    public void loadAddComponentPage();
    public void loadLoadSimulationPage();
    public void loadSaveSimulationPage();
    public void loadProductPage(Integer categoryId);
    public void loadProductDetail(String simulationComponentGuid, String simulationProductGuid);

}
