/*
 * Builds, edits and stores simulations: lists of components, one per category, each holding
 * products with a price, quantity and subtotal. The editing methods work on in-memory Simulation
 * objects and recompute subtotals product first, then component, then simulation. Only the save,
 * delete and template-creation methods write to Realm, each in its own transaction. Getters return
 * detached copies, and templates keep only the component categories. loadSimulation and
 * refreshPrice rebuild a stored simulation with current product prices.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;
import com.talranix.blossom.Object.Realm.SimulationTemplate;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class SimulationModel {
    /**
     * Returns a live list of templates, most recently updated first.
     */
    public static RealmResults<SimulationTemplate> getSimulationTemplates(Realm realm) {
        return realm.where(SimulationTemplate.class).findAll().sort("updatedAt", Sort.DESCENDING);
    }

    /**
     * A null guid or no match returns null; a hit is returned as a detached copy.
     */
    public static SimulationTemplate getSimulationTemplate(Realm realm, String guid) {
        SimulationTemplate simulationTemplate = null;

        if (guid != null) {
            simulationTemplate = realm.where(SimulationTemplate.class).equalTo("guid", guid).findFirst();

            if (simulationTemplate != null) {
                simulationTemplate = realm.copyFromRealm(simulationTemplate);
            }
        }

        return simulationTemplate;
    }

    /**
     * saveSimulation stamps updatedAt, so the most recently saved simulation comes first here.
     */
    public static RealmResults<Simulation> getSimulations(Realm realm) {
        return realm.where(Simulation.class).findAll().sort("updatedAt", Sort.DESCENDING);
    }

    public static Simulation getSimulation(Realm realm, String guid) {
        Simulation simulation = null;

        if (guid != null) {
            simulation = realm.where(Simulation.class).equalTo("guid", guid).findFirst();

            if (simulation != null) {
                simulation = realm.copyFromRealm(simulation);
            }
        }

        return simulation;
    }

    /**
     * Searches the simulation's components in list order and returns the first whose guid is
     * equal, or null when none matches.
     */
    public static SimulationComponent getSimulationComponent(Simulation simulation, String guid) {
        for (SimulationComponent simulationComponent : simulation.getComponents()) {
            if (simulationComponent.getGuid().equals(guid)) {
                return simulationComponent;
            }
        }

        return null;
    }

    /**
     * A null component returns null; otherwise the first product with an equal guid is returned.
     */
    public static SimulationProduct getSimulationProduct(SimulationComponent simulationComponent, String guid) {
        if (simulationComponent != null) {
            for (SimulationProduct simulationProduct : simulationComponent.getProducts()) {
                if (simulationProduct.getGuid().equals(guid)) {
                    return simulationProduct;
                }
            }
        }

        return null;
    }

    public static void saveSimulation(Realm realm, Simulation simulation) {
        realm.beginTransaction();

        // The timestamp is set before copying, so the stored updatedAt reflects this save.
        simulation.setUpdatedAt(new GregorianCalendar().getTime());
        realm.copyToRealmOrUpdate(simulation);

        realm.commitTransaction();
    }

    public static void deleteSimulation(Realm realm, Simulation simulation) {
        // The managed instance is fetched by guid because the argument may be a detached copy, and
        // a detached copy cannot be deleted from Realm.
        Simulation deleteSimulation = realm.where(Simulation.class).equalTo("guid", simulation.getGuid()).findFirst();

        realm.beginTransaction();

        if (deleteSimulation != null) {
            // Realm does not cascade deletes, so the products, then the components, then the
            // simulation are removed, leaving no orphans.
            for (SimulationComponent simulationComponent : deleteSimulation.getComponents()) {
                simulationComponent.getProducts().deleteAllFromRealm();
            }
            deleteSimulation.getComponents().deleteAllFromRealm();
            deleteSimulation.deleteFromRealm();
        }

        realm.commitTransaction();
    }

    /**
     * Adds an empty component unless one with the same category id already exists, so calling it
     * twice still leaves one component. Subtotals are not recomputed because the new component has
     * no products.
     */
    public static void addComponent(Simulation simulation, Category category) {
        Boolean isFound = false;

        for (SimulationComponent simulationComponent : simulation.getComponents()) {
            if (simulationComponent.getCategoryId().equals(category.getCategoryId())) {
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            SimulationComponent simulationComponent = new SimulationComponent();
            simulationComponent.setCategoryId(category.getCategoryId());
            simulationComponent.setCategory(category);

            simulation.getComponents().add(simulationComponent);
        }
    }

    /**
     * Finds or creates the component for the category, using the product's first category when
     * category is null. It then bumps the quantity of a matching entry, or appends a new entry
     * priced from current product data.
     */
    public static void addProduct(Simulation simulation, Category category, Product product, Product productVariation) {
        SimulationComponent simulationComponent = null;
        Category productCategory = category;

        if (productCategory == null) {
            productCategory = product.getCategories().first();
        }

        for (SimulationComponent sc : simulation.getComponents()) {
            if (sc.getCategoryId().equals(productCategory.getCategoryId())) {
                simulationComponent = sc;
                break;
            }
        }

        if (simulationComponent == null) {
            simulationComponent = new SimulationComponent();
            simulationComponent.setCategory(productCategory);
            simulationComponent.setCategoryId(productCategory.getCategoryId());
            simulation.getComponents().add(simulationComponent);
        }

        SimulationProduct simulationProduct = null;

        // The last matching entry wins
        for (SimulationProduct sp : simulationComponent.getProducts()) {
            // With no variation given, any entry for the product matches. With a variation, both
            // the product and variation ids must match, so two variations of one product stay
            // separate entries.
            if ((productVariation == null && sp.getProductId().equals(product.getProductId())) || (sp.getProductId().equals(product.getProductId()) && sp.getProductVariationId().equals(productVariation.getProductId()))) {
                simulationProduct = sp;
            }
        }

        if (simulationProduct != null) {
            // For an existing entry, quantity 2 becomes 3 and the subtotal is recomputed; the
            // stored price is kept as it is.
            simulationProduct.setQuantity((simulationProduct.getQuantity() + 1));
            simulationProduct.calculateSubtotal();
        } else {
            simulationProduct = new SimulationProduct();
            simulationProduct.setProductId(product.getProductId());
            simulationProduct.setProduct(product);

            BigDecimal price;
            // The variation's price is used only for a variable product with a variation;
            // otherwise the parent's price is used. On sale means the discounted price: a
            // variation on sale at 80,000, down from 100,000, gets price 80,000.
            if (product.getType().equals("variable") && productVariation != null) {
                simulationProduct.setProductVariationId(productVariation.getProductId());
                simulationProduct.setProductVariation(productVariation);

                if (productVariation.getOnSale()) {
                    price = productVariation.getDiscountedPrice();
                } else {
                    price = productVariation.getPrice();
                }
            } else {
                if (product.getOnSale()) {
                    price = product.getDiscountedPrice();
                } else {
                    price = product.getPrice();
                }
            }

            simulationProduct.setPrice(price);
            simulationProduct.setQuantity(1);
            simulationProduct.calculateSubtotal();

            simulationComponent.getProducts().add(simulationProduct);
        }

        // The component is recomputed after the product change, and then the simulation, so both
        // totals include it.
        simulationComponent.calculateSubtotal();
        simulation.calculateSubtotal();
    }

    /**
     * Stores the quantity as given, with no range check, then recomputes the product, component
     * and simulation subtotals in that order.
     */
    public static void updateSimulationProduct(Simulation simulation, SimulationComponent simulationComponent, SimulationProduct simulationProduct, Integer quantity) {
        simulationProduct.setQuantity(quantity);
        simulationProduct.calculateSubtotal();
        simulationComponent.calculateSubtotal();
        simulation.calculateSubtotal();
    }

    /**
     * Removes the product from the component's list by object equality, then recomputes the
     * component and simulation subtotals. The component stays in the simulation even when it
     * becomes empty.
     */
    public static void deleteSimulationProduct(Simulation simulation, SimulationComponent simulationComponent, SimulationProduct simulationProduct) {
        simulationComponent.getProducts().remove(simulationProduct);
        simulationComponent.calculateSubtotal();
        simulation.calculateSubtotal();
    }

    /**
     * Starts a new simulation with one empty component per template category and no products; no
     * subtotals are computed.
     */
    public static Simulation loadTemplate(SimulationTemplate simulationTemplate) {
        Simulation simulation = new Simulation();

        for (SimulationComponent simulationComponent : simulationTemplate.getComponents()) {
            SimulationComponent sc = new SimulationComponent();
            sc.setCategoryId(simulationComponent.getCategoryId());
            sc.setCategory(simulationComponent.getCategory());
            simulation.getComponents().add(sc);
        }

        return simulation;
    }

    /**
     * Rebuilds the simulation as fresh objects field by field, copying the name, categories and
     * product entries but not the guid or updatedAt fields. It then reprices everything through
     * refreshPrice.
     */
    public static Simulation loadSimulation(Realm realm, Simulation oldSimulation) {
        Simulation simulation = new Simulation();

        for (SimulationComponent simulationComponent : oldSimulation.getComponents()) {
            SimulationComponent sc = new SimulationComponent();
            sc.setCategoryId(simulationComponent.getCategoryId());
            sc.setCategory(simulationComponent.getCategory());

            for (SimulationProduct simulationProduct : simulationComponent.getProducts()) {
                SimulationProduct sp = new SimulationProduct();
                sp.setProductId(simulationProduct.getProductId());
                sp.setProduct(simulationProduct.getProduct());
                sp.setQuantity(simulationProduct.getQuantity());
                sp.setPrice(simulationProduct.getPrice());
                sp.setProductVariation(simulationProduct.getProductVariation());
                sp.setProductVariationId(simulationProduct.getProductVariationId());
                // This subtotal uses the old price; refreshPrice replaces the price and all
                // subtotals afterwards.
                sp.calculateSubtotal();
                sc.getProducts().add(sp);
            }

            sc.calculateSubtotal();

            simulation.getComponents().add(sc);
        }

        simulation.setName(oldSimulation.getName());

        simulation = refreshPrice(realm, simulation);

        return simulation;
    }

    /**
     * Reprices each entry from the product stored in Realm, using the same variation and on-sale
     * rules as addProduct, then recomputes the component and simulation subtotals. It changes the
     * given simulation in place and returns it.
     */
    public static Simulation refreshPrice(Realm realm, Simulation simulation) {
        for (SimulationComponent simulationComponent : simulation.getComponents()) {
            for (SimulationProduct simulationProduct : simulationComponent.getProducts()) {
                Product product = ProductModel.getProduct(realm, simulationProduct.getProductId());
                Product productVariation = null;

                BigDecimal price;

                // A variation is looked up only when the entry records a variation id. getProduct
                // also yields null for ids of zero or less, and then the parent's price is used.
                if (simulationProduct.getProductVariationId() != null) {
                    productVariation = ProductModel.getProduct(realm, simulationProduct.getProductVariationId());
                }

                if (product.getType().equals("variable") && productVariation != null) {
                    if (productVariation.getOnSale()) {
                        price = productVariation.getDiscountedPrice();
                    } else {
                        price = productVariation.getPrice();
                    }
                } else {
                    if (product.getOnSale()) {
                        price = product.getDiscountedPrice();
                    } else {
                        price = product.getPrice();
                    }
                }

                simulationProduct.setPrice(price);
                simulationProduct.calculateSubtotal();
            }

            simulationComponent.calculateSubtotal();
        }

        simulation.calculateSubtotal();

        return simulation;
    }

    /**
     * Stores only the name and component categories, so the template holds no products. It is
     * written in its own transaction.
     */
    public static void createSimulationTemplate(Realm realm, Simulation simulation) {
        SimulationTemplate simulationTemplate = new SimulationTemplate();
        simulationTemplate.setName(simulation.getName());

        for (SimulationComponent simulationComponent : simulation.getComponents()) {
            SimulationComponent sc = new SimulationComponent();
            sc.setCategory(simulationComponent.getCategory());
            sc.setCategoryId(simulationComponent.getCategoryId());
            simulationTemplate.getComponents().add(sc);
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(simulationTemplate);
        realm.commitTransaction();
    }
}
