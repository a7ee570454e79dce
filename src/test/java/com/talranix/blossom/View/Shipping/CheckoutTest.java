/*
 * Tests the checkout chain of ShippingActivity, ReviewOrderActivity, PaymentActivity and
 * OrderDetailActivity against the store server fake and the local Realm. Helpers fill the cart
 * from the seed data and read the current cart back. They start each screen from the intent the
 * previous screen started, checking its target, and read RecyclerView rows and spinner choices.
 * The main test follows addresses, then shipping prices by parcel weight, then payment with the
 * terms check, to an on-hold order and its detail screen. Further tests cover a coupon in the
 * payment total, prefilled addresses for a logged-in customer, and the shipping price API with and
 * without a stored destination.
 */
package com.talranix.blossom.View.Shipping;

import static com.talranix.blossom.TestScreens.click;
import static com.talranix.blossom.TestScreens.layout;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.text;
import static com.talranix.blossom.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.API.GlobalNetwork;
import com.talranix.blossom.Model.API.ShippingAPI;
import com.talranix.blossom.Model.API.UserAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.R;
import com.talranix.blossom.View.OrderDetail.OrderDetailActivity;
import com.talranix.blossom.View.Payment.PaymentActivity;
import com.talranix.blossom.View.Payment.PaymentAgreement.PaymentAgreementActivity;
import com.talranix.blossom.View.ReviewOrder.ReviewOrderActivity;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import io.realm.Realm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Checkout: ShippingActivity, ReviewOrderActivity, PaymentActivity and OrderDetailActivity in turn. */
public class CheckoutTest extends AppTestCase {

    /**
     * Each id is added once per occurrence, so a repeated id raises its quantity (101 twice gives
     * quantity 2 in the order). After the cart is built, the store fake is asked to check OAuth
     * signatures against the app's consumer key and secret for the requests that follow.
     */
    private void fillCart(int... productIds) {
        syncAll();
        Realm realm = realm();
        for (int id : productIds) {
            CartModel.addToCart(realm, ProductModel.getProduct(realm, id));
        }
        realm.close();
        store.checkOAuthSignatures(GlobalNetwork.consumerKey, GlobalNetwork.consumerSecret);
    }

    /**
     * Reads the cart CartModel treats as current from the default Realm instance.
     */
    private static Cart currentCart() {
        Realm realm = Realm.getDefaultInstance();
        Cart cart = CartModel.getCurrentCart(realm);
        realm.close();
        return cart;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checking the target first makes a wrong next screen fail here with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at the position of the screen's list, as shown now. */
    private static View row(Activity activity, int position) {
        // Laying out first makes the holder for the position exist;
        // findViewHolderForAdapterPosition finds only laid-out rows.
        layout(activity);
        return activity.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lists the spinner adapter's items as strings in adapter order; indexOf on the result gives
     * the position to tap.
     */
    private static List<String> choices(MaterialBetterSpinner spinner) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    /** Opens the dropdown and taps the entry. */
    private static void pick(Activity activity, int id, String choice) {
        MaterialBetterSpinner spinner = activity.findViewById(id);
        int position = choices(spinner).indexOf(choice);
        // The message lists the choices, so a missing entry shows what was offered.
        assertTrue(choice + " in " + choices(spinner), position >= 0);
        spinner.showDropDown();
        // The popup is read through reflection from the spinner's mPopup field, the
        // ListPopupWindow that holds the dropdown list.
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(spinner, "mPopup").getListView();
        // The click passes the row view, its position and its id, as a tap on that entry would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    private static String shown(Activity activity, int id) {
        // Looks the id up anywhere in the window's decor view, so it reads fields and spinners
        // alike.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void checkoutFromAddressesThroughShippingAndPaymentToTheOrderOnHold() {
        fillCart(101, 101, 103);   // 2 x 1 kg + 2 kg, 5.500.000 + 1.650.000
        ShippingActivity shipping = start(ShippingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShippingActivity.class));
        type(shipping, R.id.billingFirstNameEditText, "Sari");
        type(shipping, R.id.billingLastNameEditText, "Dewi");
        type(shipping, R.id.billingAddress1EditText, "Jl. Merdeka 1");
        type(shipping, R.id.billingCityEditText, "Semarang");
        type(shipping, R.id.billingProvinceEditText, "Jawa Tengah");
        type(shipping, R.id.billingPhoneEditText, "0811222333");
        type(shipping, R.id.billingEmailEditText, "sari@example.com");
        type(shipping, R.id.shippingFirstNameEditText, "Sari");
        type(shipping, R.id.shippingLastNameEditText, "Dewi");
        // Blank spaces count as an empty address: the form refuses them.
        type(shipping, R.id.shippingAddress1EditText, "   ");
        click(shipping, R.id.continueButton);
        assertTrue(shows(shipping, "Shipping address cannot be empty"));
        // A refused form starts no next screen.
        assertNull(shadowOf(shipping).getNextStartedActivity());

        type(shipping, R.id.shippingAddress1EditText, "Jl. Dago 5");
        type(shipping, R.id.shippingZipEditText, "40135");
        // Picking the province fills the city spinner with that province's cities, here two
        // Bandungs.
        pick(shipping, R.id.provinceSpinner, "Jawa Barat");
        assertEquals(List.of("Kabupaten Bandung", "Kota Bandung"), choices(shipping.findViewById(R.id.citySpinner)));
        pick(shipping, R.id.citySpinner, "Kota Bandung");
        // Subdistricts are fetched from the server after the city pick, so the test waits for both
        // entries to arrive.
        waitFor(() -> choices(shipping.findViewById(R.id.subdistrictSpinner)).size() == 2);
        // The subdistrict request names city=23, the same city id the cart stores below.
        assertTrue(store.getRequests().toString(), store.getRequests().stream().anyMatch(r -> r.startsWith("GET /rajaongkir/api/subdistrict?") && r.contains("city=23")));
        pick(shipping, R.id.subdistrictSpinner, "Coblong");
        assertEquals("Coblong", shown(shipping, R.id.subdistrictSpinner));
        click(shipping, R.id.continueButton);

        Cart cart = currentCart();
        assertEquals("Sari", cart.getBilling().getFirstName());
        assertEquals("Semarang", cart.getBilling().getCity());
        // The cart keeps the city as Bandung, without the Kota prefix shown in the spinner; the
        // three ids come from the three pickers.
        assertEquals("Bandung", cart.getShipping().getCity());
        assertEquals("Jawa Barat", cart.getShipping().getProvince());
        assertEquals("Jl. Dago 5", cart.getShipping().getAddress1());
        assertEquals(Integer.valueOf(9), cart.getShippingProvinceId());
        assertEquals(Integer.valueOf(23), cart.getShippingCityId());
        assertEquals(Integer.valueOf(318), cart.getShippingSubdistrictId());

        // JNE to Bandung for 4 kg: OKE 18.000/kg, REG 12.000/kg, YES 20.000/kg
        ReviewOrderActivity review = start(ReviewOrderActivity.class, shadowOf(shipping).getNextStartedActivity());
        // Eight rows: in this layout rows 4 to 6 are the three JNE services and row 7 holds the
        // totals.
        waitFor(() -> review.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 8);
        assertEquals("Intel Core i5-8400", text(row(review, 1), R.id.itemName));
        assertEquals("Rp 5.500.000", text(row(review, 1), R.id.totalCostLabel));
        assertEquals("Shipping Method", text(row(review, 3), R.id.sectionNameLabel));
        assertEquals("JNE OKE", text(row(review, 4), R.id.methodName));
        // Costs are per kilogram times the 4 kg parcel: OKE 4 × 18.000 = 72.000, REG 4 × 12.000 =
        // 48.000, YES 4 × 20.000 = 80.000.
        assertEquals("Rp 72.000", text(row(review, 4), R.id.costLabel));
        assertEquals("JNE REG", text(row(review, 5), R.id.methodName));
        assertEquals("Rp 48.000", text(row(review, 5), R.id.costLabel));
        assertEquals("Rp 80.000", text(row(review, 6), R.id.costLabel));
        assertEquals("Rp 7.150.000", text(row(review, 7), R.id.subtotalAmountLabel));
        assertEquals("Shipping Cost (JNE OKE)", text(row(review, 7), R.id.shippingLabel));
        // The first service, OKE, is selected by default: 7.150.000 + 72.000 = 7.222.000.
        assertEquals("Rp 7.222.000", text(row(review, 7), R.id.totalAmountLabel));
        // Tapping REG changes the label and the total: 7.150.000 + 48.000 = 7.198.000.
        row(review, 5).performClick();
        assertEquals("Shipping Cost (JNE REG)", text(row(review, 7), R.id.shippingLabel));
        assertEquals("Rp 7.198.000", text(row(review, 7), R.id.totalAmountLabel));
        row(review, 7).findViewById(R.id.cartCheckoutButton).performClick();
        cart = currentCart();
        assertEquals("jne", cart.getShippingCode());
        assertEquals("REG", cart.getShippingService());
        // compareTo ignores BigDecimal scale, so 7198000 and 7198000.00 both pass where equals
        // would differ.
        assertEquals(0, cart.getGrandTotal().compareTo(new BigDecimal("7198000")));

        PaymentActivity payment = start(PaymentActivity.class, shadowOf(review).getNextStartedActivity());
        assertEquals(4, payment.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("Transfer Bank", text(row(payment, 1), R.id.paymentName));
        // Bank transfer is already checked, so a submit needs only the terms.
        assertEquals(View.VISIBLE, row(payment, 1).findViewById(R.id.checkmark).getVisibility());
        assertEquals("Shipping Cost (JNE REG)", text(row(payment, 3), R.id.shippingLabel));
        assertEquals("Rp 48.000", text(row(payment, 3), R.id.shippingAmountLabel));
        assertEquals("Rp 7.198.000", text(row(payment, 3), R.id.totalAmountLabel));
        click(payment, R.id.cartCheckoutButton);
        assertTrue(shows(payment, "You must accept our Terms & Conditions."));
        // Without the agreement, no order reaches the store.
        assertTrue(store.getOrders().isEmpty());
        click(payment, R.id.rightButton);
        // The right button opens the agreement page; agreeButton then accepts the terms on the
        // payment screen itself.
        assertEquals(PaymentAgreementActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        click(payment, R.id.agreeButton);
        click(payment, R.id.cartCheckoutButton);
        // The order is created asynchronously, so the test waits until it exists with status
        // on-hold.
        waitFor(() -> store.getOrders().size() == 1 && store.getOrders().get(0).get("status").getAsString().equals("on-hold"));

        JsonObject order = store.getOrders().get(0);
        // bacs is WooCommerce's method code for direct bank transfer.
        assertEquals("bacs", order.get("payment_method").getAsString());
        assertEquals("Transfer Bank", order.get("payment_method_title").getAsString());
        assertEquals("Sari", order.getAsJsonObject("billing").get("first_name").getAsString());
        assertEquals("Semarang", order.getAsJsonObject("billing").get("city").getAsString());
        assertEquals("Jawa Tengah", order.getAsJsonObject("billing").get("state").getAsString());
        assertEquals("Bandung", order.getAsJsonObject("shipping").get("city").getAsString());
        assertEquals("Jl. Dago 5", order.getAsJsonObject("shipping").get("address_1").getAsString());
        JsonArray lines = order.getAsJsonArray("line_items");
        assertEquals(101, lines.get(0).getAsJsonObject().get("product_id").getAsInt());
        assertEquals(2, lines.get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(103, lines.get(1).getAsJsonObject().get("product_id").getAsInt());
        // The shipping line title joins the lower-case code and the service: jne REG.
        assertEquals("jne REG", order.getAsJsonArray("shipping_lines").get(0).getAsJsonObject().get("method_title").getAsString());
        assertEquals("7198000", order.get("total").getAsString());
        // Placing the order empties the current cart.
        assertEquals(0, currentCart().getCartItems().size());

        Intent detailIntent = shadowOf(payment).getNextStartedActivity();
        OrderDetailActivity detail = start(OrderDetailActivity.class, detailIntent);
        Realm realm = realm();
        // The detail intent carries the placed cart's guid, and that cart now holds the store's
        // order id.
        Cart placed = CartModel.getCart(realm, detailIntent.getStringExtra("cartGuid"));
        realm.close();
        assertEquals(order.get("id").getAsInt(), placed.getOrderId().intValue());
        // Each string must appear somewhere on the detail screen; the order number comes from the
        // store's response.
        for (String shown : new String[] {order.get("number").getAsString(), "Transfer Bank", "1234567890", "Jane Sample",
                "Intel Core i5-8400", "ASUS PRIME B360M-A", "Rp 1.650.000", "Rp 7.150.000", "Shipping Cost (JNE REG)", "Rp 48.000",
                "Rp 7.198.000", "Sari Dewi", "sari@example.com", "0811222333", "Jl. Merdeka 1", "Jl. Dago 5", "40135"}) {
            assertTrue(shown, shows(detail, shown));
        }
        detail.onBackPressed();
        // Back from the detail screen goes to MainActivity, not to the payment screen.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentTotalTakesTheCouponDiscountOff() {
        fillCart(107);   // 55.000
        Cart cart = currentCart();
        // The coupon is set on the cart object and saved with copyToRealmOrUpdate inside a
        // transaction, so PaymentActivity reads it from Realm.
        cart.setCoupon("HEMAT");
        cart.setAdditionalDiscount(new BigDecimal("10000"));
        Realm realm = realm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
        realm.close();

        PaymentActivity payment = start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        assertEquals("Coupon Discount (HEMAT)", text(row(payment, 3), R.id.couponLabel));
        assertEquals("Rp 10.000", text(row(payment, 3), R.id.couponAmountLabel));
        // 55.000 − 10.000 = 45.000, with no shipping service stored on this cart.
        assertEquals("Rp 45.000", text(row(payment, 3), R.id.totalAmountLabel));
    }

    @Test
    public void loggedInCustomerStartsFromTheStoredAddressesAndTheirCity() {
        fillCart(107);
        // One-element array so the anonymous callbacks can set the flag; a captured local must be
        // effectively final.
        boolean[] loggedIn = {false};
        // Login and the profile fetch are chained; the flag is set only when both succeed, and a
        // failure leaves it false.
        UserAPI.login("budi@example.com", "rahasia123", new SimpleCallback() {
            @Override public void onSuccess() {
                UserAPI.fetchDataUser(new SimpleCallback() {
                    @Override public void onSuccess() { loggedIn[0] = true; }
                    @Override public void onFailure() { }
                });
            }
            @Override public void onFailure() { }
        });
        waitFor(() -> loggedIn[0]);

        ShippingActivity shipping = start(ShippingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShippingActivity.class));
        // The stored address drives province, city and subdistrict loading, so the test waits
        // until the subdistricts arrive.
        waitFor(() -> choices(shipping.findViewById(R.id.subdistrictSpinner)).size() == 2);
        assertEquals("Budi", shown(shipping, R.id.billingFirstNameEditText));
        assertEquals("Jl. Kebon Sirih No. 10", shown(shipping, R.id.billingAddress1EditText));
        assertEquals("budi@example.com", shown(shipping, R.id.billingEmailEditText));
        assertEquals("Jl. Dago No. 5", shown(shipping, R.id.shippingAddress1EditText));
        // the shipping address's "Bandung" in Jawa Barat is the Kota, not the Kabupaten
        assertEquals("Jawa Barat", shown(shipping, R.id.provinceSpinner));
        assertEquals("Kota Bandung", shown(shipping, R.id.citySpinner));
        click(shipping, R.id.continueButton);
        assertEquals(ReviewOrderActivity.class.getName(), shadowOf(shipping).getNextStartedActivity().getComponent().getClassName());
        Cart cart = currentCart();
        assertEquals(Integer.valueOf(23), cart.getShippingCityId());
        // No subdistrict was picked, so the stored subdistrict id is 0 while the city id is 23.
        assertEquals(Integer.valueOf(0), cart.getShippingSubdistrictId());
        assertEquals("Budi", cart.getShipping().getFirstName());
        // Billing keeps the customer's stored Jakarta address, separate from the Bandung shipping
        // address.
        assertEquals("Jakarta Pusat", cart.getBilling().getCity());
        assertEquals("DKI Jakarta", cart.getBilling().getProvince());
    }

    @Test
    public void shippingPricesFollowTheParcelWeightAndNeedAStoredDestination() {
        fillCart(101, 101, 103, 106);   // 1 kg x 2 + 2 kg + 1 kg
        List<ShippingPrice> prices = new ArrayList<>();
        // One-element array so the lambda can record the error.
        Error[] failure = {null};
        Cart noDestination = currentCart();
        // The error is checked right after the call, so without a stored destination the callback
        // runs before getShippingPrices returns.
        ShippingAPI.getShippingPrices(noDestination, (list, error) -> failure[0] = error);
        assertEquals("Origin or destination city not found", failure[0].getMessage());
        // No /cost request is made when the destination is missing.
        assertTrue(store.getRequests().stream().noneMatch(r -> r.contains("/cost")));

        Realm realm = realm();
        CartModel.addShippingData(realm, 6, 153, 0);   // Jakarta Selatan: OKE 8.000/kg, REG 10.000/kg, no YES
        realm.close();
        ShippingAPI.getShippingPrices(currentCart(), (list, error) -> prices.addAll(list));
        waitFor(() -> !prices.isEmpty());
        // Two prices because this city has no YES service, OKE first: 5 kg × 8.000 = 40.000 and 5
        // kg × 10.000 = 50.000.
        assertEquals(2, prices.size());
        assertEquals("OKE", prices.get(0).getService());
        assertEquals(0, prices.get(0).getCost().compareTo(new BigDecimal("40000")));
        assertEquals("REG", prices.get(1).getService());
        assertEquals(0, prices.get(1).getCost().compareTo(new BigDecimal("50000")));
    }
}
