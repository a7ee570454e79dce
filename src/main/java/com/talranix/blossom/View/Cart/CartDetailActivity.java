/*
 * Shows one cart line item and lets the user change its quantity or remove it. The item is found
 * in the current cart using the "cartItemGuid" intent extra. The plus and minus handlers read the
 * quantity back from the on-screen label, write it into the held CartItem and recompute its
 * subtotal for display. Only the save handler passes the label's number to
 * CartModel.updateCartItem, and the remove handler calls CartModel.removeCartItem; both then close
 * the screen. One Realm instance opened in onCreate serves every lookup and write, and it is
 * closed in onDestroy after Picasso loads tagged with this activity are cancelled.
 */
package com.talranix.blossom.View.Cart;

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
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

public class CartDetailActivity extends AppCompatActivity {

    // View item
    private CartItem cartItem;

    // Realm
    private Realm realm;

    // Views
    private ImageView itemPic;
    private TextView itemNameLabel;
    private TextView itemPriceLabel;
    private TextView qtyAmountLabel;
    private TextView totalAmountLabel;
    private Button plusButton;
    private Button minusButton;
    private Button saveButton;
    private ImageButton removeButton;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_detail);

        // The action bar is hidden because the layout's own back button is used for navigation.
        getSupportActionBar().hide();

        // This instance is shared by the product lookup, the cart lookup and the save and remove
        // calls, and it stays open until onDestroy.
        this.realm = Realm.getDefaultInstance();

        this.itemPic = findViewById(R.id.itemPic);
        this.qtyAmountLabel = findViewById(R.id.qtyAmountLabel);
        this.itemNameLabel = findViewById(R.id.itemName);
        this.itemPriceLabel = findViewById(R.id.itemPrice);
        this.totalAmountLabel = findViewById(R.id.totalAmountLabel);

        // Plus button clicked
        this.plusButton = findViewById(R.id.plusButton);
        this.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity label is the working value: for example "2" becomes 3, is shown,
                // and is stored in the item so calculateSubtotal can refresh the total label.
                Integer current = Integer.valueOf(qtyAmountLabel.getText().toString());
                current += 1;
                qtyAmountLabel.setText(current.toString());

                // This changes only the held CartItem; the database change is made by the save
                // handler.
                cartItem.setQuantity(current);
                cartItem.calculateSubtotal();
                totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(cartItem.getSubtotal()));

                Log.d("button","+");
            }
        });

        // Minus button clicked
        this.minusButton = findViewById(R.id.minusButton);
        this.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer current = Integer.valueOf(qtyAmountLabel.getText().toString());
                // The quantity stops at zero: a label of "0" stays 0, and the subtotal is still
                // recalculated and shown for zero.
                if (current > 0) {
                    current -= 1;
                }
                qtyAmountLabel.setText(current.toString());

                cartItem.setQuantity(current);
                cartItem.calculateSubtotal();
                totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(cartItem.getSubtotal()));

                Log.d("button","-");
            }
        });

        // Save button clicked
        this.saveButton = findViewById(R.id.saveButton);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save quantity change to database
                CartModel.updateCartItem(realm, cartItem.getGuid(), Integer.valueOf(qtyAmountLabel.getText().toString()));

                Log.d("button","save");
                // The screen closes only after the update call has returned.
                onBackPressed();
            }
        });

        // Remove button clicked
        this.removeButton = findViewById(R.id.removeButton);
        this.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove the item from the cart
                CartModel.removeCartItem(realm, cartItem.getGuid());

                Log.d("button","remove");
                // The screen closes right after the removal, so this view never shows the item
                // once it has been deleted.
                onBackPressed();
            }
        });

        // Back button clicked
        this.backButton = findViewById(R.id.backButton);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Get the intent
        Intent intent = getIntent();

        // Set product
        Cart cart = CartModel.getCurrentCart(this.realm);
        // This local variable shadows the field; setCartItem stores it in the field that the
        // button handlers read. All views are found before this call because setCartItem writes to
        // them.
        CartItem cartItem = CartModel.getCartItem(cart, intent.getStringExtra("cartItemGuid"));

        setCartItem(cartItem);
    }

    @Override
    protected void onDestroy() {
        // This cancels the image load tagged with this activity in setCartItem, so it cannot
        // finish into a view that is being destroyed. It runs before the Realm is closed.
        Picasso.with(getApplicationContext()).cancelTag(this);
        this.realm.close();
        super.onDestroy();
    }

    // Methods
    public void setCartItem(CartItem cartItem) {
        // Initiate values
        this.cartItem = cartItem;
        // The placeholder is set first, so a product with no images still shows it.
        this.itemPic.setImageResource(R.drawable.placeholder_image);

        // Get the product
        Product product = ProductModel.getProduct(this.realm, cartItem.getProductId());

        // Set the image
        RealmList<Image> images = product.getImages();
        // Only the first image is loaded; an empty list leaves the placeholder in place.
        if ( images.size() != 0 ) {
            Image image = images.first();
            // The tag(this) call ties this request to the activity so that onDestroy can cancel
            // it.
            Picasso.with(getApplicationContext()).load(image.getImageURL()).tag(this).fit().centerInside().placeholder(R.drawable.placeholder_image).into(this.itemPic);
        }

        // Set the product name
        this.itemNameLabel.setText(product.getName());

        // Set the price
        this.itemPriceLabel.setText(GlobalFunction.formatIDRCurrency(cartItem.getPrice()));

        // Set the quantity
        this.qtyAmountLabel.setText(cartItem.getQuantity().toString());

        // Set total
        this.totalAmountLabel.setText(GlobalFunction.formatIDRCurrency(cartItem.getSubtotal()));
    }

}
