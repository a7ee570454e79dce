/*
 * Shows one product's detail screen. It looks up the product and category whose ids arrive in the
 * launching intent in the local Realm store, builds the views and draws them once from stored
 * data. It then asks the network for reviews, product data and, for "variable" products,
 * variations; each callback re-reads the product from Realm on the UI thread and redraws. refresh
 * rebuilds the variation radio buttons and text, setImageAndPrice picks one of several price
 * layouts, and the chosen variation is kept in a field across redraws. The add-to-cart and
 * add-to-simulation actions check that choice before writing and offering navigation to the main
 * screen.
 */
package com.talranix.blossom.View.ItemDetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.GlobalFunction;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.API.ProductAPI;
import com.talranix.blossom.Model.API.ProductVariationAPI;
import com.talranix.blossom.Model.API.ReviewAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class ItemDetailActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the same instance is handed to the new-products
     * adapter and to every model lookup here, so it must stay open while callbacks can still run.
     */
    private Realm realm;
    private RecyclerView newProductsRecyclerView;
    private ItemDetailNewProductsAdapter newProductsAdapter;
    private RecyclerView reviewRecyclerView;
    private ItemDetailReviewAdapter reviewAdapter;

    /**
     * Replaced by a fresh Realm read whenever a product or variation fetch returns, so code that
     * runs later always reads this field rather than a captured copy.
     */
    private Product product;
    /**
     * Whatever CategoryModel returns for the intent's categoryId; it is read only when adding to
     * the simulation.
     */
    private Category selectedCategory;
    /**
     * Set only by the radio group listener and never cleared, so a choice survives each refresh
     * and is checked again when the buttons are rebuilt.
     */
    private Product selectedVariation;

    private RadioGroup selectVariationRadioGroup;
    private ImageView itemImage;
    private TextView itemName;
    private TextView itemOldPrice;
    private TextView itemNewPrice;
    private TextView itemWeight;
    private TextView itemDescription;
    private Button buttonAddToCart;
    private Button buttonAddToSimulation;
    private ImageButton backButton;
    private TextView title;
    private RelativeLayout variationContainer;

    /**
     * Handle the network callbacks use to hop back onto the UI thread before touching Realm or
     * views.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        realm = Realm.getDefaultInstance();

        Intent intent = getIntent();
        // getIntExtra yields 0 when the extra is absent; seeItemDetail sends only productId, so a
        // screen opened from it looks up category 0.
        Integer productId = intent.getIntExtra("productId", 0);
        Integer categoryId = intent.getIntExtra("categoryId", 0);

        Product foundProduct = ProductModel.getProduct(realm, productId);
        // With no stored product the screen shows an error for 1.5 seconds and goes back. It
        // returns before setContentView, so no views are bound and refresh never runs on this
        // path.
        if (foundProduct == null) {
            final SVProgressHUD progressHUD = new SVProgressHUD(this);
            progressHUD.showErrorWithStatus("Product not found", SVProgressHUD.SVProgressHUDMaskType.Black);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Failures while dismissing the HUD or going back are logged instead of being
                    // thrown from the delayed runnable.
                    try {
                        progressHUD.dismiss();
                        onBackPressed();
                    } catch (Exception e) {
                        Log.d("ItemDetailActivity", e.toString());
                    }
                }
            }, 1500);

            return;
        }

        this.product = foundProduct;
        selectedCategory = CategoryModel.getCategory(realm, categoryId);

        // The layout must be set before any findViewById call below, or every view field would be
        // null.
        setContentView(R.layout.activity_item_detail);

        // The layout supplies its own title and back button in place of the action bar.
        getSupportActionBar().hide();

        reviewRecyclerView = findViewById(R.id.reviewRecyclerView);
        reviewRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the stored product; the review callback below hands it a freshly
        // read one.
        reviewAdapter = new ItemDetailReviewAdapter(this.product, getApplicationContext());
        reviewRecyclerView.setAdapter(reviewAdapter);

        newProductsRecyclerView = findViewById(R.id.newProductsRecyclerView);
        newProductsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // Receives this activity along with the shared Realm instance, unlike the review adapter.
        newProductsAdapter = new ItemDetailNewProductsAdapter(realm, this.product, getApplicationContext(), this);
        newProductsRecyclerView.setAdapter(newProductsAdapter);

        selectVariationRadioGroup = findViewById(R.id.selectVariationRadioGroup);
        itemImage = findViewById(R.id.itemPic);
        itemName = findViewById(R.id.itemName);
        itemOldPrice = findViewById(R.id.itemOldPrice);
        itemNewPrice = findViewById(R.id.itemNewPrice);
        itemWeight = findViewById(R.id.weightValueLabel);
        itemDescription = findViewById(R.id.itemDescription);
        buttonAddToCart = findViewById(R.id.addToCartButton);
        buttonAddToSimulation = findViewById(R.id.addToSimulationButton);
        backButton = findViewById(R.id.backButton);
        title = findViewById(R.id.title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        buttonAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCartButtonClicked();
            }
        });

        buttonAddToSimulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToSimulationButtonClicked();
            }
        });

        itemDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionClicked();
            }
        });

        // The callback ignores both the returned objects and the error. It re-reads the product by
        // id from Realm, so the list shows whatever the fetch stored, or the old data if it stored
        // nothing.
        ReviewAPI.fetchDataProductReview(this.product, new APICallback() {
            @Override
            public void callback(ArrayList objects, Error error) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Product freshProduct = ProductModel.getProduct(realm, product.getProductId());
                                reviewAdapter.refresh(freshProduct);
                                reviewAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.e("ItemDetailActivity", e.toString());
                            }
                        }
                    });
                }
            }
        });

        // After the product fetch, a "variable" product chains a variation fetch so that refresh
        // runs only once variations are stored; any other type is re-read and redrawn at once.
        ProductAPI.fetchDataProduct(this.product, new APICallback() {
            @Override
            public void callback(ArrayList objects, Error error) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The type is read from the product field as it stood before this
                                // callback, not from a new read.
                                if (product.getType().equals("variable")) {
                                    ProductVariationAPI.fetchDataProductVariation(product, new APICallback() {
                                        @Override
                                        public void callback(ArrayList objects, Error error) {
                                            if (activity != null) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // Re-read after the variation fetch so that refresh
                                                            // builds its radio buttons from the stored
                                                            // variations.
                                                            product = ProductModel.getProduct(realm, product.getProductId());
                                                            refresh();
                                                        } catch (Exception e) {
                                                            Log.e("ItemDetailActivity", e.toString());
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });

                                } else {
                                    product = ProductModel.getProduct(realm, product.getProductId());
                                    refresh();
                                }
                            } catch (Exception e) {
                                Log.e("ItemDetailActivity", e.toString());
                            }
                        }
                    });
                }
            }
        });

        // First draw from local data only; the network callbacks above redraw later.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending image loads tagged with this activity in setImageAndPrice, so none of
        // them targets the image view after the screen is gone; the Realm instance is closed only
        // after that.
        Picasso.with(getApplicationContext()).cancelTag(this);
        realm.close();
        super.onDestroy();
    }

    /**
     * Opens the first external URL that ProductModel finds for the product in a Custom Tab; an
     * empty list leaves the tap without effect.
     */
    public void descriptionClicked() {
        ArrayList<String> externalURLs = ProductModel.getExternalURL(product);
        if (externalURLs.size() > 0) {
            String externalURL = externalURLs.get(0);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(externalURL));
        }
    }

    /**
     * Called once from onCreate and again from each fetch callback, so it must rebuild rather than
     * append.
     */
    public void refresh() {
        title.setText(product.getName());

        // clearCheck runs while the listener from the previous call is still attached, so it
        // reports checkedId -1. That listener changes selectedVariation only when the Realm lookup
        // returns a product.
        selectVariationRadioGroup.clearCheck();
        // Removes the old buttons so repeated refreshes do not stack duplicate variations.
        selectVariationRadioGroup.removeAllViews();

        for (Product variation:product.getVariations()) {
            RadioButton button = new RadioButton(getApplicationContext());
            // The button id is the variation's product id, which lets the listener look the
            // variation up directly from checkedId.
            button.setId(variation.getProductId());
            button.setText(variation.getName());
            button.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
            button.setButtonTintList(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));

            // Restores the earlier choice by matching product ids, since the stored objects may
            // have been re-read since it was made.
            if (selectedVariation != null) {
                if (selectedVariation.getProductId().equals(variation.getProductId())) {
                    button.setChecked(true);
                }
            }
            selectVariationRadioGroup.addView(button);
        }
        // Each new check looks up the variation by id, stores it as the selection and redraws
        // image and price for it. A failed lookup leaves both the selection and the display
        // unchanged.
        selectVariationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                System.out.println(checkedId);
                // This local variable shadows the product field, so choosing a variation never
                // replaces the parent product.
                Product product = ProductModel.getProduct(realm, checkedId);
                if (product != null) {
                    selectedVariation = product;
                    setImageAndPrice(product);
                }

            }
        });

        variationContainer = findViewById(R.id.selectVariationContainer);
        // The variation picker is shown only for the exact type "variable"; the buttons are built
        // for any type that has variations.
        if (product.getType().equals("variable")) {
            variationContainer.setVisibility(View.VISIBLE);
        } else {
            variationContainer.setVisibility(View.GONE);
        }

        itemName.setText(product.getName());
        // The suffix depends on the integer part: a weight of 1.5 has intValue 1 and gets "kg",
        // while a weight of 2 gets "kgs".
        itemWeight.setText(product.getWeight().toString() + ((product.getWeight().intValue() > 1) ? "kgs" : "kg"));
        // The stored description is HTML and is rendered as styled text.
        itemDescription.setText(Html.fromHtml(product.getProductDescription()));
        // A chosen variation's image and price take precedence over the parent's.
        if (selectedVariation != null) {
            setImageAndPrice(selectedVariation);
        } else {
            setImageAndPrice(product);
        }
    }

    /**
     * Draws the first image and one of five price layouts for the given product or variation. With
     * no images the previous picture stays on screen. Otherwise the placeholder is set first, so a
     * stale picture is not shown while the new one loads, and the load is tagged with this
     * activity for onDestroy to cancel.
     */
    public void setImageAndPrice(Product targetProduct) {
        RealmList<Image> images = targetProduct.getImages();
        if (images.size() != 0) {
            itemImage.setImageResource(R.drawable.placeholder_image);
            Image image = images.first();
            Picasso.with(getApplicationContext())
                    .load(image.getImageURL())
                    .tag(this)
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.placeholder_image)
                    .into(itemImage);

        }

        // Every branch sets the strike-through flag and both colours explicitly, because the text
        // views keep them from the previous call. For example, after an on-sale simple variation,
        // picking a regular one must remove the line through the old price.
        if (targetProduct.getPurchasable()) {
            if (targetProduct.getOnSale()) {
                // The type is matched with contains here, unlike the equals checks elsewhere. Any
                // matching type shows the minimum-to-maximum range in the old-price field in red,
                // whether or not it is on sale.
                if (targetProduct.getType().contains("variable")) {
                    itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    itemOldPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorRedHighlight));
                    itemNewPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
                    itemOldPrice.setText(GlobalFunction.formatIDRCurrency(targetProduct.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(targetProduct.getMaxPrice()));
                    itemNewPrice.setText("");
                } else {
                    // On sale and not variable: the regular price is struck through in the normal
                    // colour and the discounted price is shown in red beside it.
                    itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemOldPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
                    itemNewPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorRedHighlight));
                    itemOldPrice.setText(GlobalFunction.formatIDRCurrency(targetProduct.getPrice()));
                    itemNewPrice.setText(GlobalFunction.formatIDRCurrency(targetProduct.getDiscountedPrice()));
                }
            } else {
                if (targetProduct.getType().contains("variable")) {
                    itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    itemOldPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorRedHighlight));
                    itemNewPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
                    itemOldPrice.setText(GlobalFunction.formatIDRCurrency(targetProduct.getMinPrice()) + " - " + GlobalFunction.formatIDRCurrency(targetProduct.getMaxPrice()));
                    itemNewPrice.setText("");
                } else {
                    // Not on sale and not variable: only the regular price is shown, in red and
                    // unstruck, and the second field is blanked.
                    itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    itemOldPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorRedHighlight));
                    itemNewPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
                    itemOldPrice.setText(GlobalFunction.formatIDRCurrency(targetProduct.getPrice()));
                    itemNewPrice.setText("");
                }
            }
        } else {
            // Anything not purchasable shows no price at all; both fields are emptied and reset to
            // the normal colour.
            itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemOldPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
            itemNewPrice.setTextColor(AppCompatResources.getColorStateList(getApplicationContext(), R.color.colorItemName));
            itemOldPrice.setText("");
            itemNewPrice.setText("");
        }
    }

    /**
     * Opens another detail screen on top of this one with only a product id, so the new screen's
     * category lookup uses the default 0.
     */
    public void seeItemDetail(Integer productId) {
        Intent goToDetailPage = new Intent(this, ItemDetailActivity.class);
        goToDetailPage.putExtra("productId", productId);
        startActivity(goToDetailPage);
    }

    /**
     * A "variable" product needs a chosen, purchasable variation; any other product must itself be
     * purchasable. A failure shows a message for 1.5 seconds and writes nothing; success writes to
     * the cart and offers a dialog.
     */
    public void addToCartButtonClicked() {
        String errorMessage = null;
        if (product.getType().equals("variable")) {
            if (selectedVariation != null) {
                if (!selectedVariation.getPurchasable()) {
                    errorMessage = "Sorry, this product is unavailable. Please choose a different combination.";
                }
            } else {
                errorMessage = "You have to select variation.";
            }
        } else {
            if (!product.getPurchasable()) {
                errorMessage = "Sorry, this product is unavailable. Please choose a different combination.";
            }
        }

        if (errorMessage != null) {
            final SVProgressHUD progressHUD = new SVProgressHUD(this);
            progressHUD.showErrorWithStatus(errorMessage, SVProgressHUD.SVProgressHUDMaskType.Black);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHUD.dismiss();
                }
            }, 1500);
        } else {
            String alertMessage = null;
            if (product.getType().equals("variable")) {
                // selectedVariation cannot be null here, because the variable path without a
                // selection set an error message above.
                CartModel.addToCart(realm, product, selectedVariation);
                alertMessage = "“" + product.getName() + " - " + selectedVariation.getName() + "” has been added to your cart.";
            } else {
                CartModel.addToCart(realm, product);
                alertMessage = "“" + product.getName() + "” has been added to your cart.";
            }

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.RoundedCornerAlertDialog);
            builder1.setTitle("Success");
            builder1.setMessage(alertMessage);

            builder1.setPositiveButton(
                    "Go to shopping cart",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands navigation to MainActivity through the mainNavigation extra
                            // rather than opening the cart directly.
                            Intent intent = new Intent(ItemDetailActivity.this, MainActivity.class);
                            intent.putExtra("mainNavigation", "goToShoppingCart");
                            startActivity(intent);
                        }
                    });

            builder1.setNegativeButton(
                    "Continue shopping",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only closes the dialog; the user stays on this screen.
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    /**
     * Uses the same checks as adding to the cart, then adds the product to the simulation held by
     * the SimulationManager singleton. The selected category and the variation are passed along;
     * the variation is null for products that are not variable.
     */
    public void addToSimulationButtonClicked() {
        String errorMessage = null;
        if (product.getType().equals("variable")) {
            if (selectedVariation != null) {
                if (!selectedVariation.getPurchasable()) {
                    errorMessage = "Sorry, this product is unavailable. Please choose a different combination.";
                }
            } else {
                errorMessage = "You have to select variation.";
            }
        } else {
            if (!product.getPurchasable()) {
                errorMessage = "Sorry, this product is unavailable. Please choose a different combination.";
            }
        }

        if (errorMessage != null) {
            final SVProgressHUD progressHUD = new SVProgressHUD(this);
            progressHUD.showErrorWithStatus(errorMessage, SVProgressHUD.SVProgressHUDMaskType.Black);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressHUD.dismiss();
                }
            }, 1500);
        } else {
            String alertMessage = null;
            SimulationModel.addProduct(SimulationManager.getInstance().getSimulation(), selectedCategory, product, selectedVariation);
            // The success message names only the parent product, even when a variation was added.
            alertMessage = "“" + product.getName() + "” has been added to your simulation.";

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.RoundedCornerAlertDialog);
            builder1.setTitle("Success");
            builder1.setMessage(alertMessage);

            builder1.setPositiveButton(
                    "Go to simulation",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ItemDetailActivity.this, MainActivity.class);
                            // Asks MainActivity, through the same extra, to show the simulation
                            // instead of the cart.
                            intent.putExtra("mainNavigation", "goToSimulation");
                            startActivity(intent);
                        }
                    });

            builder1.setNegativeButton(
                    "Continue shopping",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }
}
