/*
 * Lets the user change the quantity of one product inside one component of the shared simulation,
 * or remove that product. The component and product are found by the "simulationComponentGuid" and
 * "simulationProductGuid" intent extras within the simulation from SimulationManager. Plus and
 * minus only rewrite the quantity and total labels. Save reads the quantity back from the label
 * and passes it to SimulationModel.updateSimulationProduct, while remove calls
 * deleteSimulationProduct. Save, remove and back all leave the page. setSimulationProduct fills
 * the labels from the stored product last in onCreate, once the views it writes to have been
 * found.
 */
package com.talranix.blossom.View.SimulationPage.Pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;

public class SimulationDetailActivity extends AppCompatActivity {

    private Realm realm;
    private Button plusButton;
    private Button minusButton;
    private Button saveButton;
    private ImageButton removeButton;
    private Simulation simulation;
    private SimulationComponent simulationComponent;
    private SimulationProduct simulationProduct;
    private ImageView itemPic;
    private TextView itemNameLabel;
    private TextView itemPriceLabel;
    private TextView qtyAmountLabel;
    private TextView totalAmountLabel;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_detail);
        getSupportActionBar().hide();

        // Used only to look up the Product in setSimulationProduct; closed in onDestroy.
        realm = Realm.getDefaultInstance();

        simulation = SimulationManager.getInstance().getSimulation();
        Intent intent = getIntent();
        simulationComponent = SimulationModel.getSimulationComponent(this.simulation, intent.getStringExtra("simulationComponentGuid"));
        // The product is searched within the component found on the line above, so that lookup
        // must come first.
        simulationProduct = SimulationModel.getSimulationProduct(this.simulationComponent, intent.getStringExtra("simulationProductGuid"));

        itemPic = findViewById(R.id.itemPic);
        qtyAmountLabel = findViewById(R.id.qtyAmountLabel);
        itemNameLabel = findViewById(R.id.itemName);
        itemPriceLabel = findViewById(R.id.itemPrice);
        totalAmountLabel = findViewById(R.id.totalAmountLabel);

        plusButton = findViewById(R.id.plusButton);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the only place the pending quantity lives, so each tap parses it
                // back. For example, "3" becomes 4 and the total shows price × 4.
                int currentAmountNumber = Integer.valueOf(qtyAmountLabel.getText().toString());
                int newAmountNumber = currentAmountNumber + 1;
                qtyAmountLabel.setText(String.valueOf(newAmountNumber));
                // Only the labels change on a tap; the product's quantity and subtotal change when
                // save is pressed, so back leaves the simulation as it was.
                totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(simulationProduct.getPrice().multiply(new BigDecimal(newAmountNumber))));
                Log.d("button", "+");
            }
        });

        minusButton = findViewById(R.id.minusButton);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentAmountNumber = Integer.valueOf(qtyAmountLabel.getText().toString());
                int newAmountNumber;
                // Minus stops at zero: a label of "0" stays "0" and the total shows price × 0.
                if (currentAmountNumber > 0)
                {
                    newAmountNumber = currentAmountNumber - 1;
                } else {
                    newAmountNumber = currentAmountNumber;
                }
                qtyAmountLabel.setText(String.valueOf(newAmountNumber));
                totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(simulationProduct.getPrice().multiply(new BigDecimal(newAmountNumber))));
                Log.d("button", "-");
            }
        });

        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever the label shows, including 0 if minus was pressed down to zero.
                Integer quantity = Integer.valueOf(qtyAmountLabel.getText().toString());
                SimulationModel.updateSimulationProduct(simulation, simulationComponent, simulationProduct, quantity);
                Log.d("button", "save");
                onBackPressed();
            }
        });

        removeButton = findViewById(R.id.removeButton);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimulationModel.deleteSimulationProduct(simulation, simulationComponent, simulationProduct);
                Log.d("button", "remove");
                onBackPressed();
            }
        });

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSimulationProduct();
    }

    @Override
    protected void onDestroy() {
        // cancelTag(this) matches the tag(this) set in setSimulationProduct, so a pending load
        // does not target this destroyed activity's view.
        Picasso.with(getApplicationContext()).cancelTag(this); //cancel picasso request
        realm.close();
        super.onDestroy();
    }

    /**
     * Fills the screen from stored data: name and images come from the Product, while price,
     * quantity and subtotal come from the SimulationProduct.
     */
    public void setSimulationProduct() {
        // The placeholder is set first so a product without images still shows it.
        itemPic.setImageResource(R.drawable.placeholder_image);
        Product product = ProductModel.getProduct(realm, this.simulationProduct.getProductId());
        RealmList<Image> images = product.getImages();
        // Only the first image is loaded.
        if (images.size() != 0) {
            Image image = images.first();

            // fit().centerInside() scales the image to the ImageView's measured size while keeping
            // its aspect ratio.
            Picasso.with(getApplicationContext())
                    .load(image.getImageURL())
                    .tag(this)
                    .fit().centerInside()
                    .placeholder(R.drawable.placeholder_image)
                    .into(itemPic);
        }

        itemNameLabel.setText(product.getName());
        itemPriceLabel.setText(GlobalFunction.formatIDRCurrency(this.simulationProduct.getPrice()));
        qtyAmountLabel.setText(this.simulationProduct.getQuantity().toString());
        totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(this.simulationProduct.getSubtotal()));
    }
}
