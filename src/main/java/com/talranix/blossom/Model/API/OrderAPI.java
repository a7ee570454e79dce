package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Retrofit.Order.OrderService;

import java.util.ArrayList;

public class OrderAPI {

    /**
     * Creates the order at the shop from the cart, which must carry billing, shipping and its
     * payment. On success the cart is stored as a completed order (with the shop's order id) and a
     * fresh cart becomes current. Call on the main thread; the callback fires there.
     */
    public static void createOrder(Cart cart, SimpleCallback callback) {
        OrderService.createOrder(cart, callback);
    }

    /**
     * Sets the order of the cart (which must carry the shop's order id) "on-hold". The callback
     * fires on the main thread.
     */
    public static void updateStatusOnHold(Cart cart, SimpleCallback callback) {
        OrderService.updateStatusOnHold(cart, callback);
    }

    /**
     * Downloads and stores the logged-in customer's orders (the first 10). Call on the main thread;
     * the callback fires there.
     */
    public static void fetchOrder(APICallback callback) {
        OrderService.fetchOrder(new ArrayList<Cart>(), callback);
    }
}
