/*
 * Creates, lists and updates orders against the orders endpoint of the main Retrofit instance.
 * createOrder copies a Cart's payment, billing, shipping, items and shipping cost into a request
 * body; on a 200 or 201 reply it lets CartModel complete the transaction with the returned order.
 * fetchOrder pulls the stored user's orders and merges each into a stored Cart, and
 * updateStatusOnHold sets one order's status to on-hold. Each method builds its call, hands its
 * URL, its method and a parameter map to GlobalNetwork.getOAuthParameter, then enqueues it, so
 * every result arrives later through an optional callback.
 */
package com.talranix.blossom.Retrofit.Order;

import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderService {

    /**
     * Requires the cart's payment, billing and shipping objects and its shipping cost to be
     * non-null, since each is dereferenced while building the body.
     */
    public static void createOrder(Cart cart, final SimpleCallback simpleCallback) {

        OrderServiceInterface orderService = GlobalNetwork.getRetrofit().create(OrderServiceInterface.class);

        Realm realm = Realm.getDefaultInstance();
        User user = UserModel.getUserProfile(realm);
        realm.close();

        GSONRequestOrder requestOrder = new GSONRequestOrder();
        requestOrder.setPaymentMethod(cart.getCartPayment().getPaymentID());
        requestOrder.setPaymentMethodTitle(cart.getCartPayment().getPaymentTitle());
        // The order is always created unpaid and in IDR, whatever payment method the cart carries.
        requestOrder.setSetPaid(false);
        requestOrder.setCurrency("IDR");
        // With no stored user profile, the order is sent without a user id.
        if (user != null) {
            requestOrder.setUserId(user.getUserId());
        }

        // Billing and shipping are copied field by field; the cart's companyName, province and zip
        // map onto company, state and postcode.
        GSONRequestBilling requestBilling = new GSONRequestBilling();
        requestBilling.setFirstName(cart.getBilling().getFirstName());
        requestBilling.setLastName(cart.getBilling().getLastName());
        requestBilling.setCompany(cart.getBilling().getCompanyName());
        requestBilling.setAddress1(cart.getBilling().getAddress1());
        requestBilling.setAddress2(cart.getBilling().getAddress2());
        requestBilling.setCity(cart.getBilling().getCity());
        requestBilling.setState(cart.getBilling().getProvince());
        requestBilling.setPostcode(cart.getBilling().getZip());
        requestBilling.setCountry(cart.getBilling().getCountry());
        requestBilling.setEmail(cart.getBilling().getEmailAddress());
        requestBilling.setPhone(cart.getBilling().getPhone());
        requestOrder.setBilling(requestBilling);

        GSONRequestShipping requestShipping = new GSONRequestShipping();
        requestShipping.setFirstName(cart.getShipping().getFirstName());
        requestShipping.setLastName(cart.getShipping().getLastName());
        requestShipping.setCompany(cart.getShipping().getCompanyName());
        requestShipping.setAddress1(cart.getShipping().getAddress1());
        requestShipping.setAddress2(cart.getShipping().getAddress2());
        requestShipping.setCity(cart.getShipping().getCity());
        requestShipping.setState(cart.getShipping().getProvince());
        requestShipping.setPostcode(cart.getShipping().getZip());
        requestShipping.setCountry(cart.getShipping().getCountry());
        requestShipping.setEmail(cart.getShipping().getEmailAddress());
        requestShipping.setPhone(cart.getShipping().getPhone());
        requestOrder.setShipping(requestShipping);

        ArrayList<GSONRequestItem> requestItems = new ArrayList<>();
        // Only product id, variation id and quantity are sent per line; no prices are put in the
        // body.
        for (CartItem cartItem : cart.getCartItems()) {
            GSONRequestItem requestItem = new GSONRequestItem();
            requestItem.setProductId(cartItem.getProductId());
            requestItem.setProductVariationId(cartItem.getProductVariationId());
            requestItem.setQuantity(cartItem.getQuantity());

            requestItems.add(requestItem);
        }
        requestOrder.setLineItems(requestItems);

        // Exactly one shipping line is sent, with a fixed method id. For shipping code "A" and
        // service "B" its title is "A B", and its total is the shipping cost's toString form.
        ArrayList<GSONRequestShippingLine> requestShippingLines = new ArrayList<>();
        GSONRequestShippingLine requestShippingLine = new GSONRequestShippingLine();
        requestShippingLine.setMethodId("jne_shipping_method");
        requestShippingLine.setMethodTitle(cart.getShippingCode() + " " + cart.getShippingService());
        requestShippingLine.setTotal(cart.getShippingCost().toString());

        requestShippingLines.add(requestShippingLine);
        requestOrder.setShippingLines(requestShippingLines);

        TreeMap<String, String> parametersMap = new TreeMap<>();
        Call<GSONResponseOrder> createOrder = orderService.create(parametersMap, requestOrder);

        // The consumer_key and consumer_secret suffix exists only in this local string handed to
        // getOAuthParameter; the request that enqueue sends is built from the call and the map,
        // not from this string.
        String requestURL = createOrder.clone().request().url().toString() +
                "?consumer_key=" +
                "YOUR_CONSUMER_KEY" +
                "&consumer_secret=" +
                "%" +
                "@" +
                "YOUR_CONSUMER_SECRET";
        // As with the URL, a clone is used so that reading the method leaves the original call
        // unbuilt, and entries added to the map afterwards still reach the sent request.
        String requestMethod = createOrder.clone().request().method();

        GlobalNetwork.getOAuthParameter(parametersMap, requestURL, requestMethod);

        createOrder.enqueue(new Callback<GSONResponseOrder>() {
            @Override public void onResponse(Call<GSONResponseOrder> call, Response<GSONResponseOrder> response) {

                Log.e("OrderService", response.toString());

                // Both 200 and 201 count as success here, unlike the login and mail services,
                // which accept only 200.
                if (response.code() == 200 || response.code() == 201) {
                    GSONResponseOrder gsonResponseOrder = response.body();

                    Realm realm = Realm.getDefaultInstance();

                    // The Realm instance opened for completeTransaction is closed right after it,
                    // on the thread Retrofit delivers callbacks on.
                    CartModel.completeTransaction(realm, gsonResponseOrder);

                    realm.close();

                    if (simpleCallback != null) {
                        simpleCallback.onSuccess();
                    }
                } else {
                    if (simpleCallback != null) {
                        simpleCallback.onFailure();
                    }
                }
            }

            @Override public void onFailure(Call<GSONResponseOrder> call, Throwable t) {

                Log.e("OrderService", t.toString());

                if (simpleCallback != null) {
                    simpleCallback.onFailure();
                }
            }
        });
    }

    /**
     * Requires a stored user profile, because its user id becomes the customer filter. savedCarts
     * is the caller's list and is appended to, not cleared.
     */
    public static void fetchOrder(final ArrayList<Cart> savedCarts, final APICallback callback) {
        OrderServiceInterface orderService = GlobalNetwork.getRetrofit().create(OrderServiceInterface.class);

        TreeMap<String, String> parametersMap = new TreeMap<>();
        Call<ArrayList<GSONResponseOrder>> fetchOrders = orderService.fetch(parametersMap);

        // URL and method come from clones taken while the map is empty, so they carry none of the
        // filters added below.
        String requestURL = fetchOrders.clone().request().url().toString();
        String requestMethod = fetchOrders.clone().request().method();

        Realm realm = Realm.getDefaultInstance();
        User user = UserModel.getUserProfile(realm);
        realm.close();
        parametersMap.put("customer", user.getUserId().toString());
        // Only page 1 with a page size of 10 is requested; there is no loop over further pages.
        parametersMap.put("per_page", "10");
        parametersMap.put("page", "1");
        GlobalNetwork.getOAuthParameter(parametersMap, requestURL, requestMethod);

        fetchOrders.enqueue(new Callback<ArrayList<GSONResponseOrder>>() {
            @Override public void onResponse(Call<ArrayList<GSONResponseOrder>> call, Response<ArrayList<GSONResponseOrder>> response) {

                Log.e("OrderService", response.toString());

                if (response.code() == 200 || response.code() == 201) {
                    ArrayList<GSONResponseOrder> gsonResponseOrders = response.body();

                    Realm realm = Realm.getDefaultInstance();

                    for (GSONResponseOrder gsonResponseOrder : gsonResponseOrders) {
                        // Each order is converted together with the stored cart of the same order
                        // id and saved at once, so the list handed to the callback matches what
                        // was written.
                        Cart cart = gsonResponseOrder.toCartRealmObject(realm, CartModel.getCart(realm, gsonResponseOrder.getOrderId()));
                        CartModel.save(realm, cart);
                        savedCarts.add(cart);
                    }

                    realm.close();

                    if (callback != null) {
                        callback.callback(savedCarts, null);
                    }
                } else {
                    if (callback != null) {
                        // A reply other than 200 or 201 gives a null list and an Error whose
                        // message is the status code, for example "500".
                        callback.callback(null, new Error(String.valueOf(response.code())));
                    }
                }
            }

            @Override public void onFailure(Call<ArrayList<GSONResponseOrder>> call, Throwable t) {

                Log.e("OrderService", t.toString());

                if (callback != null) {
                    callback.callback(null, new Error(t.toString()));
                }
            }
        });
    }

    /**
     * Sends a PUT that sets the cart's order to on-hold; the cart's order id fills the path
     * segment, so it must be set.
     */
    public static void updateStatusOnHold(Cart cart, final SimpleCallback simpleCallback) {
        OrderServiceInterface orderService = GlobalNetwork.getRetrofit().create(OrderServiceInterface.class);

        GSONRequestUpdateStatus updateStatus = new GSONRequestUpdateStatus();
        updateStatus.setStatus("on-hold");

        TreeMap<String, String> parametersMap = new TreeMap<>();
        Call<GSONResponseOrder> updateOrderStatus = orderService.updateStatusOnHold(cart.getOrderId(), parametersMap, updateStatus);

        // As in createOrder, this suffixed URL feeds only getOAuthParameter, not the request
        // itself.
        String requestURL = updateOrderStatus.clone().request().url().toString() +
                "?consumer_key=" +
                "YOUR_CONSUMER_KEY" +
                "&consumer_secret=" +
                "%" +
                "@" +
                "YOUR_CONSUMER_SECRET";
        String requestMethod = updateOrderStatus.clone().request().method();

        GlobalNetwork.getOAuthParameter(parametersMap, requestURL, requestMethod);

        updateOrderStatus.enqueue(new Callback<GSONResponseOrder>() {
            @Override public void onResponse(Call<GSONResponseOrder> call, Response<GSONResponseOrder> response) {

                Log.e("OrderService", response.toString());

                // Nothing is written to Realm on success; only the callback learns the outcome.
                if (response.code() == 200 || response.code() == 201) {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess();
                    }
                } else {
                    if (simpleCallback != null) {
                        simpleCallback.onFailure();
                    }
                }
            }

            @Override public void onFailure(Call<GSONResponseOrder> call, Throwable t) {

                Log.e("OrderService", t.toString());

                if (simpleCallback != null) {
                    simpleCallback.onFailure();
                }
            }
        });
    }
}
