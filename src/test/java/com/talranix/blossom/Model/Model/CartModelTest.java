/*
 * Tests the CartModel rules on a database filled by syncAll. It checks how shipping cost and item
 * changes feed the subtotal and grand total, and how billing, shipping, region ids and payment
 * attach to the current cart and go when it is cleared. It also checks how completeTransaction
 * turns the current cart into an order and opens a new empty one, and which orders deleteUnused
 * keeps. Several checks count CurrentCart rows to show that exactly one current cart exists after
 * each step.
 */
package com.talranix.blossom.Model.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.CartPayment;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.Retrofit.Order.GSONResponseOrder;

import io.realm.Realm;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.junit.Test;

/** The cart rules checkout rests on: totals, addresses, payment, completing and clearing. */
public class CartModelTest extends AppTestCase {

    /**
     * Compares by value with compareTo, so scale is ignored, and puts both values in the failure
     * message.
     */
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals("expected " + expected + " but was " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Counts carts whose status is the CurrentCart string; the tests expect 1 after every change.
     */
    private static int currentCarts(Realm realm) {
        return realm.where(Cart.class).equalTo("status", "CurrentCart").findAll().size();
    }

    @Test
    public void shippingCostStaysInTheGrandTotalThroughLaterChanges() {
        syncAll();
        Realm realm = realm();
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 101));     // 2.750.000
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 101));
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 107));     // 55.000
        Cart cart = CartModel.getCurrentCart(realm);
        String cpu = CartModel.getCartItem(cart, 101, null).getGuid();
        String mouse = CartModel.getCartItem(cart, 107, null).getGuid();

        ShippingPrice reg = new ShippingPrice();
        reg.setCode("jne");
        reg.setService("REG");
        reg.setCost(new BigDecimal("24000"));
        // Items come to 2 × 2.750.000 + 55.000 = 5.555.000, and the 24.000 shipping cost brings
        // the grand total to 5.579.000.
        CartModel.addShippingCost(realm, reg);
        cart = CartModel.getCurrentCart(realm);
        assertEquals("jne", cart.getShippingCode());
        assertEquals("REG", cart.getShippingService());
        assertMoney("5555000", cart.getSubtotal());
        assertMoney("5579000", cart.getGrandTotal());

        // Removing an unknown guid must do nothing rather than fail; updateCartItem then sets the
        // CPU quantity to 1 rather than adding 1, as the subtotal below shows.
        CartModel.removeCartItem(realm, mouse);
        CartModel.removeCartItem(realm, "no such item");
        CartModel.updateCartItem(realm, cpu, 1);
        cart = CartModel.getCurrentCart(realm);
        assertEquals(1, cart.getCartItems().size());
        assertEquals(0, realm.where(CartItem.class).equalTo("guid", mouse).findAll().size());
        // 2.750.000 + 24.000 = 2.774.000, so the shipping cost survived the item changes.
        assertMoney("2750000", cart.getSubtotal());
        assertMoney("2774000", cart.getGrandTotal());
        assertEquals(1, currentCarts(realm));

        // grand total = subtotal - additional discount + shipping
        cart.setAdditionalDiscount(new BigDecimal("100000"));
        // The discount is set on the object directly and the total recalculated by hand: 2.750.000
        // - 100.000 + 24.000 = 2.674.000.
        cart.calculateGrandTotal();
        assertMoney("2674000", cart.getGrandTotal());
        realm.close();
    }

    @Test
    public void checkoutDataIsLinkedToTheCurrentCartAndClearingRemovesAll() {
        syncAll();
        Realm realm = realm();
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 107));
        Billing billing = new Billing();
        billing.setFirstName("Sari");
        billing.setCity("Bandung");
        CartModel.addBilling(realm, billing);
        Shipping shipping = new Shipping();
        shipping.setFirstName("Andi");
        CartModel.addShipping(realm, shipping);
        // Province, city and subdistrict ids; the second call then replaces the province and city.
        CartModel.addShippingData(realm, 9, 23, 318);
        CartModel.addShippingData(realm, 9, 22, null);   // no subdistrict keeps the stored one
        // Uses the first transfer-bank payment method; the id and title expected below come from
        // the synced data.
        CartModel.addPayment(realm, PaymentModel.getTransferBankPaymentMethod(realm).first());

        Cart cart = CartModel.getCurrentCart(realm);
        assertEquals("Sari", cart.getBilling().getFirstName());
        assertEquals("Bandung", cart.getBilling().getCity());
        // The cart holds both the linked object and its guid, and the two must agree; the same
        // holds for shipping and payment.
        assertEquals(cart.getBilling().getGuid(), cart.getBillingGuid());
        // the caller's object itself is not stored
        assertEquals(0, realm.where(Billing.class).equalTo("guid", billing.getGuid()).findAll().size());
        assertEquals("Andi", cart.getShipping().getFirstName());
        assertEquals(cart.getShipping().getGuid(), cart.getShippingGuid());
        assertEquals(Integer.valueOf(9), cart.getShippingProvinceId());
        assertEquals(Integer.valueOf(22), cart.getShippingCityId());
        assertEquals(Integer.valueOf(318), cart.getShippingSubdistrictId());
        assertEquals("bacs", cart.getCartPayment().getPaymentID());
        assertEquals("Transfer Bank", cart.getCartPayment().getPaymentTitle());
        assertEquals(cart.getCartPayment().getGuid(), cart.getPaymentGuid());
        assertEquals(1, cart.getCartItems().size());

        // Clearing must give a new current cart with a new guid, and the zero counts below run
        // over the whole database, not just this cart.
        CartModel.clearCurrentCart(realm);
        Cart cleared = CartModel.getCurrentCart(realm);
        assertNotEquals(cart.getGuid(), cleared.getGuid());
        assertEquals(0, cleared.getCartItems().size());
        assertMoney("0", cleared.getGrandTotal());
        assertEquals(1, currentCarts(realm));
        assertEquals(0, realm.where(CartItem.class).findAll().size());
        assertEquals(0, realm.where(Billing.class).findAll().size());
        assertEquals(0, realm.where(Shipping.class).findAll().size());
        assertEquals(0, realm.where(CartPayment.class).findAll().size());
        realm.close();
    }

    @Test
    public void completeTransactionTurnsTheCartIntoAnOrderAndStartsAnEmptyOne() {
        syncAll();
        Realm realm = realm();
        User user = new User();
        user.setUserId(2);
        user.setEmailAddress("budi@example.com");
        // The saved user supplies the customer id that completeTransaction stamps on the order.
        UserModel.saveUser(realm, user);
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 106));
        String guid = CartModel.getCurrentCart(realm).getGuid();

        GSONResponseOrder order = new GSONResponseOrder();
        order.setOrderId(1001);
        order.setOrderNumber("1001");
        order.setStatus("pending");
        order.setDateCreated("2018-03-20T10:30:00");
        // The same cart, kept under its guid, must take the status, number and date from the
        // response, be marked as made on this device, and be followed by a fresh current cart.
        CartModel.completeTransaction(realm, order);

        Cart done = CartModel.getCart(realm, 1001);
        assertEquals(guid, done.getGuid());
        assertEquals("pending", done.getStatus());
        assertEquals("1001", done.getOrderNumber());
        assertEquals(Integer.valueOf(2), done.getCustomerId());
        assertTrue(done.getTransactionFromThisDevice());
        // The date string has no zone and is expected as the same wall-clock time in the default
        // zone.
        assertEquals(new DateTime(2018, 3, 20, 10, 30).toDate(), done.getTransactionDate());
        assertEquals(1, done.getCartItems().size());
        assertEquals(1, CartModel.getCompletedCart(realm).size());
        Cart current = CartModel.getCurrentCart(realm);
        assertNotEquals(guid, current.getGuid());
        assertEquals(0, current.getCartItems().size());
        assertEquals(1, currentCarts(realm));
        // Order id 0 finds nothing, not even the fresh current cart.
        assertNull(CartModel.getCart(realm, 0));

        // a date the shop would not send throws before anything is written
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 106));
        GSONResponseOrder bad = new GSONResponseOrder();
        bad.setOrderId(1002);
        bad.setStatus("pending");
        bad.setDateCreated("20/03/2018");
        assertThrows(IllegalArgumentException.class, () -> CartModel.completeTransaction(realm, bad));
        assertEquals(1, CartModel.getCurrentCart(realm).getCartItems().size());
        assertEquals(1, CartModel.getCompletedCart(realm).size());
        realm.close();
    }

    @Test
    public void deleteUnusedRemovesOrdersNotMadeOnThisDevice() {
        syncAll();
        Realm realm = realm();
        User user = new User();
        user.setUserId(2);
        UserModel.saveUser(realm, user);
        CartModel.addToCart(realm, ProductModel.getProduct(realm, 106));
        GSONResponseOrder order = new GSONResponseOrder();
        order.setOrderId(1001);
        // completeTransaction marks 1001 as made on this device; its status here is on-hold.
        order.setStatus("on-hold");
        order.setDateCreated("2018-03-20T10:30:00");
        CartModel.completeTransaction(realm, order);
        // 1002 belongs to the saved user (customer 2) and 1003 to another customer; neither was
        // made on this device.
        Cart mine = fetchedOrder(realm, 1002, 2);
        Cart other = fetchedOrder(realm, 1003, 7);

        // With user 2 saved, deleteUnused keeps 1001 and 1002 and drops 1003 together with its
        // items.
        CartModel.deleteUnused(realm);
        assertNotNull(CartModel.getCart(realm, 1001));
        assertNotNull(CartModel.getCart(realm, 1002));
        assertNull(CartModel.getCart(realm, 1003));
        // The item guid is read from the test's own object, which is still readable after the
        // stored row is deleted.
        assertEquals(0, realm.where(CartItem.class).equalTo("guid", other.getCartItems().first().getGuid()).findAll().size());

        // Once the user is removed, only the order made on this device remains; 1002 is looked up
        // by its guid.
        UserModel.delete(realm);
        CartModel.deleteUnused(realm);
        assertNotNull(CartModel.getCart(realm, 1001));
        assertNull(CartModel.getCart(realm, mine.getGuid()));
        realm.close();
    }

    /**
     * Builds a cart with status completed, the given order and customer ids and one item of
     * product 107, stores it with CartModel.save, and returns the object built here.
     */
    private static Cart fetchedOrder(Realm realm, int orderId, int customerId) {
        Cart cart = new Cart();
        cart.setOrderId(orderId);
        cart.setCustomerId(customerId);
        cart.setStatus("completed");
        CartItem item = new CartItem();
        item.setProductId(107);
        item.setQuantity(1);
        cart.getCartItems().add(item);
        CartModel.save(realm, cart);
        return cart;
    }
}
