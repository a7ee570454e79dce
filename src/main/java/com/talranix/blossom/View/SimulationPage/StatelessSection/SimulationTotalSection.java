/*
 * Shows a single total row for a simulation, with the formatted subtotal and a checkout button.
 * Binding reads the subtotal from the Simulation passed to the constructor. The button instead
 * reads the current simulation from SimulationManager when it is clicked. If that simulation has
 * at least one component, it is copied into the current cart through CartModel and a success
 * message is shown. Otherwise an error message is shown. Either message is dismissed after 1.5
 * seconds.
 */
package com.talranix.blossom.View.SimulationPage.StatelessSection;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.realm.Realm;

public class SimulationTotalSection extends StatelessSection{

    private Realm realm;
    private Context mContext;
    private Simulation simulation;
    /**
     * Used as the host for the SVProgressHUD messages shown by the checkout button.
     */
    private Activity activity;

    public SimulationTotalSection(Realm realm, Context context, Activity activity, Simulation simulation) {
        super(new SectionParameters.Builder(R.layout.recycler_section_simulation_total)
                .build());
        this.realm = realm;
        this.mContext = context;
        this.activity = activity;
        this.simulation = simulation;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public int getContentItemsTotal() {
        // Always one row, holding the total and the checkout button.
        return 1;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, so a rebound row shows the current subtotal.
        ((ItemViewHolder) holder).totalAmount.setText(GlobalFunction.formatIDRCurrency(simulation.getSubtotal()));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView totalAmount;
        private Button checkoutButton;

        public ItemViewHolder(View view) {
            super(view);
            totalAmount = view.findViewById(R.id.totalAmountLabel);

            checkoutButton = view.findViewById(R.id.cartCheckoutButton);
            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetched at click time, not taken from the field, so checkout uses whatever
                    // simulation SimulationManager holds at that moment.
                    final Simulation simulation = SimulationManager.getInstance().getSimulation();
                    // The check counts components, not products, so a component with no products
                    // still passes.
                    if (simulation.getComponents().size() > 0) {
                        // The cart is updated before the message is built, so the success text
                        // shows after the write has been called.
                        CartModel.updateCurrentCartWithSimulation(realm, simulation);
                        final SVProgressHUD svProgressHUD = new SVProgressHUD(activity);
                        String simulationName = simulation.getName();
                        // An unnamed simulation is shown as "Simulation" in the message instead of
                        // as empty quotes.
                        if (simulationName.isEmpty()) {
                            simulationName = "Simulation";
                        }
                        String message = "“" + simulationName + "” has been added to your cart.";
                        svProgressHUD.showSuccessWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);
                        // The Handler is made on the click's thread, the main thread, so dismiss
                        // runs there after 1500 ms and closes the message without any user action.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                svProgressHUD.dismiss();
                            }
                        }, 1500);
                    } else {
                        // Nothing is written to the cart on this path. Only the error message is
                        // shown, with the same 1500 ms auto-dismiss.
                        final SVProgressHUD svProgressHUD = new SVProgressHUD(activity);
                        String message = "Please add product first to current simulation.";
                        svProgressHUD.showErrorWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Black);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                svProgressHUD.dismiss();
                            }
                        }, 1500);
                    }
                }
            });
        }
    }

}
