/*
 * Checks that CartModel.addToCart merges a repeat add of the same product, or of the same product
 * with the same variation, into one line with a higher quantity. A different variation gets its
 * own line, and the line prices, line subtotals and cart totals must follow.
 */
package com.talranix.blossom.Model.Model;

import static org.junit.Assert.assertEquals;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.Realm;

import java.math.BigDecimal;

import org.junit.Test;

/** CartModel.addToCart as item detail calls it, with and without a variation. */
public class CartModelAddToCartTest extends AppTestCase {

    @Test
    public void addingTheSameItemAgainBumpsItsQuantity() {
        syncAll();
        Realm realm = realm();
        Product cpu = ProductModel.getProduct(realm, 101);
        Product memory = ProductModel.getProduct(realm, 104);
        Product eightGb = ProductModel.getProduct(realm, 111);
        Product sixteenGb = ProductModel.getProduct(realm, 112);

        // Five adds: the CPU twice, memory with 8GB twice and memory with 16GB once, which must
        // give three lines.
        CartModel.addToCart(realm, cpu);
        CartModel.addToCart(realm, memory, eightGb);
        CartModel.addToCart(realm, cpu);
        CartModel.addToCart(realm, memory, sixteenGb);
        CartModel.addToCart(realm, memory, eightGb);

        Cart cart = CartModel.getCurrentCart(realm);
        assertEquals(3, cart.getCartItems().size());
        assertLine(CartModel.getCartItem(cart, 101, null), 2, "2750000");   // on sale: the sale price
        assertLine(CartModel.getCartItem(cart, 104, 111), 2, "1050000");
        assertLine(CartModel.getCartItem(cart, 104, 112), 1, "2200000");
        // Subtotal is 2 × 2.750.000 + 2 × 1.050.000 + 2.200.000 = 9.800.000; with no shipping or
        // discount the grand total equals it.
        assertEquals(0, new BigDecimal("9800000").compareTo(cart.getSubtotal()));
        assertEquals(0, new BigDecimal("9800000").compareTo(cart.getGrandTotal()));
        // All five adds went into one stored cart.
        assertEquals(1, realm.where(Cart.class).findAll().size());
        realm.close();
    }

    /**
     * Uses compareTo rather than equals, so a BigDecimal scale difference such as 2750000 against
     * 2750000.00 does not fail the check.
     */
    private static void assertLine(CartItem item, int quantity, String price) {
        assertEquals(Integer.valueOf(quantity), item.getQuantity());
        assertEquals(0, new BigDecimal(price).compareTo(item.getPrice()));
        assertEquals(0, new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)).compareTo(item.getSubtotal()));
    }
}
