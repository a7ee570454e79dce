/*
 * Checks the order history against the shop. Logged out, the list is empty and no order request is
 * sent. Logged in, the list shows that customer's orders fetched from the shop, newest first: one
 * placed by posting JSON straight to the shop and one placed on this device through OrderAPI.
 * logIn and placeOrderHere chain two callbacks each and wait on a one-element flag array. row lays
 * the list out before it asks for a holder. Tapping a row opens OrderDetailActivity, whose screen
 * is then searched for the order's fields.
 */
package com.talranix.blossom.View.Order;

import static com.talranix.blossom.TestScreens.layout;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.API.OrderAPI;
import com.talranix.blossom.Model.API.UserAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.PaymentModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.R;
import com.talranix.blossom.View.OrderDetail.OrderDetailActivity;

import io.realm.Realm;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The logged-in customer's orders from the shop, and one of them in detail. */
public class OrderActivityTest extends AppTestCase {

    /** An order placed at the shop from elsewhere (another device or the web shop). */
    private void placeOrderAtShop(int customerId, int productId, int quantity) throws Exception {
        // The shipping line's total of 12000 is added to the product price in the order total,
        // giving the 2.762.000 checked later for order 1002.
        String body = "{\"customer_id\":" + customerId + ",\"status\":\"on-hold\",\"payment_method\":\"bacs\","
                + "\"payment_method_title\":\"Transfer Bank\","
                + "\"billing\":{\"first_name\":\"Budi\",\"last_name\":\"Santoso\",\"address_1\":\"Jl. Kebon Sirih No. 10\","
                + "\"city\":\"Jakarta Pusat\",\"state\":\"DKI Jakarta\",\"email\":\"budi@example.com\",\"phone\":\"081234567890\"},"
                + "\"shipping\":{\"first_name\":\"Budi\",\"last_name\":\"Santoso\",\"address_1\":\"Jl. Dago No. 5\",\"city\":\"Bandung\"},"
                + "\"line_items\":[{\"product_id\":" + productId + ",\"quantity\":" + quantity + "}],"
                + "\"shipping_lines\":[{\"method_id\":\"jne_shipping_method\",\"method_title\":\"jne REG\",\"total\":\"12000\"}]}";
        // The OAuth parameters are fixed strings; both direct posts happen before the test calls
        // checkOAuthSignatures.
        HttpURLConnection post = (HttpURLConnection) new URL(store.getWooCommerceUrl()
                + "orders?oauth_consumer_key=ck&oauth_signature=sig").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // 201 is HTTP Created, so a refused order fails the test at this point.
        assertEquals(201, post.getResponseCode());
    }

    private static View row(OrderActivity orders, int position) {
        layout(orders);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list is laid out first.
        return orders.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    private static OrderActivity openOrders() {
        return Robolectric.buildActivity(OrderActivity.class).setup().get();
    }

    private void logIn() {
        // A one-element array lets the anonymous callbacks set a flag that lives in this method's
        // local scope.
        boolean[] loggedIn = {false};
        UserAPI.login("budi@example.com", "rahasia123", new SimpleCallback() {
            @Override public void onSuccess() {
                // Profile data is fetched only after the login succeeds, and the flag is set only
                // when both steps succeed.
                UserAPI.fetchDataUser(new SimpleCallback() {
                    @Override public void onSuccess() { loggedIn[0] = true; }
                    @Override public void onFailure() { }
                });
            }
            @Override public void onFailure() { }
        });
        waitFor(() -> loggedIn[0]);
    }

    /** An order placed on this device, as PaymentActivity places it: created, then set on hold. */
    private void placeOrderHere() {
        Realm realm = realm();
        // Product 107 costs 55.000, which is the total later shown for order 1003.
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 107));
        Billing billing = new Billing();
        billing.setFirstName("Budi");
        CartModel.addBilling(realm, billing);
        CartModel.addShipping(realm, new Shipping());
        CartModel.addPayment(realm, PaymentModel.getTransferBankPaymentMethod(realm).first());
        // The guid is saved here; the status update and the final check both find the cart by this
        // guid instead of asking for the current cart again.
        String guid = CartModel.getCurrentCart(realm).getGuid();
        boolean[] done = {false};
        OrderAPI.createOrder(CartModel.getCurrentCart(realm), new SimpleCallback() {
            @Override public void onSuccess() {
                OrderAPI.updateStatusOnHold(CartModel.getCart(realm, guid), new SimpleCallback() {
                    @Override public void onSuccess() { done[0] = true; }
                    @Override public void onFailure() { }
                });
            }
            @Override public void onFailure() { }
        });
        waitFor(() -> done[0]);
        // The local copy still reads "pending", even though the shop now has the order on hold.
        assertEquals("pending", CartModel.getCart(realm, guid).getStatus());
        realm.close();
    }

    @Test
    public void orderHistoryListsTheLoggedInCustomersOrdersFromTheShop() throws Exception {
        syncAll();
        // Customer 0 is a guest; with no one logged in this order must not be listed.
        placeOrderAtShop(0, 107, 2);   // a guest's: 1001
        // not logged in: nothing is asked of the shop and nothing is listed
        RecyclerView list = openOrders().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        // The request log shows that no order GET was sent while logged out.
        assertTrue(store.getRequests().stream().noneMatch(r -> r.startsWith("GET /wp-json/wc/v2/orders")));

        logIn();
        // 2.750.000 for the product plus 12.000 shipping gives the 2.762.000 checked below.
        placeOrderAtShop(2, 101, 1);   // Budi's from elsewhere: 1002, 2.750.000 + 12.000 shipping
        store.checkOAuthSignatures(GlobalNetwork.consumerKey, GlobalNetwork.consumerSecret);
        placeOrderHere();              // 1003, on hold at the shop, "pending" here until refreshed

        OrderActivity orders = openOrders();
        RecyclerView ordersList = orders.findViewById(R.id.recyclerView);
        // The test waits both for two rows and for row 0 to show the shop's "on-hold" instead of
        // the local "pending", so the list must come from the shop; the guest's order 1001 is not
        // included.
        waitFor(() -> ordersList.getAdapter().getItemCount() == 2 && text(row(orders, 0), R.id.status).equals("Status: on-hold"));
        // The order request is filtered by customer=2, the logged-in customer's id.
        assertTrue(store.getRequests().stream().anyMatch(r -> r.startsWith("GET /wp-json/wc/v2/orders?") && r.contains("customer=2")));
        // Order 1003, the newest, comes first in the list.
        assertEquals("ORDER NUMBER: 1003", text(row(orders, 0), R.id.orderNumber));
        assertEquals("Rp 55.000", text(row(orders, 0), R.id.total));
        View elsewhere = row(orders, 1);
        assertEquals("ORDER NUMBER: 1002", text(elsewhere, R.id.orderNumber));
        assertEquals("Status: on-hold", text(elsewhere, R.id.status));
        assertEquals("Rp 2.762.000", text(elsewhere, R.id.total));
        LocalDateTime created = LocalDateTime.parse(store.getOrder(1002).get("date_created").getAsString());
        // The expected date is formatted with the same pattern and default locale as the row, so
        // the check does not depend on the test machine's locale.
        assertEquals(created.format(DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.getDefault())), text(elsewhere, R.id.date));

        elsewhere.performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the intent the row click produced, so the order it shows
        // comes through that intent's extras.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        for (String shown : new String[] {"1002", "Transfer Bank", "1234567890", "Intel Core i5-8400", "Rp 2.750.000",
                "Shipping Cost (JNE REG)", "Rp 12.000", "Rp 2.762.000", "Budi Santoso", "081234567890", "Jl. Kebon Sirih No. 10",
                "Jl. Dago No. 5"}) {
            // The string is also the failure message, so a failed check names the missing text.
            assertTrue(shown, shows(detail, shown));
        }
    }
}
