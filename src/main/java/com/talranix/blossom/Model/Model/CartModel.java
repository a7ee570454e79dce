/*
 * Keeps the shopping cart in a Realm database: the cart being filled is the Cart whose status is
 * CurrentCart, and finished orders are Carts with any other status. Most mutators first take a
 * detached copy through getCurrentCart and change it. They then recompute item subtotals, the cart
 * subtotal and the grand total, and write the cart back with copyToRealmOrUpdate inside one
 * transaction. Billing, shipping and payment records are stored as their own objects and linked to
 * the cart by both reference and guid. completeTransaction turns the current cart into a completed
 * order, and the clearing paths delete a cart's items and linked records before the cart itself.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Plain.Coupon;
import com.talranix.blossom.Object.Plain.ShippingPrice;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.Cart;
import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.CartPayment;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.Object.Realm.SimulationComponent;
import com.talranix.blossom.Object.Realm.SimulationProduct;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.Retrofit.Order.GSONResponseOrder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.math.BigDecimal;

import org.joda.time.format.ISODateTimeFormat;

public class CartModel {

    /**
     * Returns a detached copy of the first CurrentCart found, or a new unsaved Cart when none
     * exists, so callers may change it outside a transaction but must save it for changes to
     * persist.
     */
    public static Cart getCurrentCart(Realm realm) {
        RealmResults<Cart> queryResult = realm.where(Cart.class).equalTo("status", "CurrentCart").findAll();
        if (queryResult.size() != 0) {
            return realm.copyFromRealm(queryResult.first());
        } else {
            return new Cart();
        }
    }

    /**
     * When productVariationId is null, only the product id is matched, and the first item with
     * that id in list order is returned whatever its variation; otherwise both ids must match. For
     * items (product 5, variation 7) then (product 5, no variation), a lookup of (5, null) returns
     * the first one. Returns null when nothing matches.
     */
    public static CartItem getCartItem(Cart cart, Integer productId, Integer productVariationId) {
        for (CartItem cartItem : cart.getCartItems()) {
            if (productVariationId == null) {
                if (cartItem.getProductId().equals(productId)) {
                    return cartItem;
                }
            } else {
                if (cartItem.getProductId().equals(productId) && cartItem.getProductVariationId().equals(productVariationId)) {
                    return cartItem;
                }
            }
        }

        return null;
    }

    /**
     * Linear search of the given cart's items by guid; returns null when absent.
     */
    public static CartItem getCartItem(Cart cart, String cartItemGuid) {
        for (CartItem cartItem : cart.getCartItems()) {
            if (cartItem.getGuid().equals(cartItemGuid)) {
                return cartItem;
            }
        }

        return null;
    }

    /**
     * A null guid returns null without querying; a hit is returned as a detached copy.
     */
    public static Cart getCart(Realm realm, String cartGuid) {
        Cart returnObject = null;

        if (cartGuid != null) {
            returnObject = realm.where(Cart.class).equalTo("guid", cartGuid).findFirst();
            if (returnObject != null) {
                returnObject = realm.copyFromRealm(returnObject);
            }

        }

        return returnObject;
    }

    /**
     * Null or non-positive order ids return null without a query.
     */
    public static Cart getCart(Realm realm, Integer orderId) {
        Cart returnObject = null;

        if (orderId != null && orderId > 0) {
            returnObject = realm.where(Cart.class).equalTo("orderId", orderId).findFirst();
            if (returnObject != null) {
                returnObject = realm.copyFromRealm(returnObject);
            }

        }

        return returnObject;
    }

    /**
     * Unlike the getters above, returns live managed results, which stay valid only while the
     * Realm is open and may be changed only inside a transaction.
     */
    public static RealmResults<Cart> getCompletedCart(Realm realm) {
        return realm.where(Cart.class).notEqualTo("status", "CurrentCart").findAll();
    }

    public static void addToCart(Realm realm, Product product) {
        addToCart(realm, product, null);
    }

    /**
     * A variation is used only when the product's type is "variable" and a variation is passed;
     * otherwise the line is keyed by product id with no variation.
     */
    public static void addToCart(Realm realm, Product product, Product productVariation) {
        Cart cart = getCurrentCart(realm);
        CartItem cartItem;
        if (product.getType().equals("variable") && productVariation != null) {
            cartItem = getCartItem(cart, product.getProductId(), productVariation.getProductId());
        } else {
            cartItem = getCartItem(cart, product.getProductId(), null);
        }

        realm.beginTransaction();

        // An existing line is bumped by one and keeps the price it was added with. A new line
        // takes its unit price at this moment: the discounted price when on sale, from the
        // variation if one is used, else from the product.
        if (cartItem != null) {
            cartItem.setQuantity(cartItem.getQuantity() + 1);
            cartItem.calculateSubtotal();
        } else {
            BigDecimal price;
            CartItem newCartItem = new CartItem();
            newCartItem.setProductId(product.getProductId());
            newCartItem.setProduct(product);
            if (product.getType().equals("variable") && productVariation != null) {
                if (productVariation.getOnSale()) {
                    price = productVariation.getDiscountedPrice();
                } else {
                    price = productVariation.getPrice();
                }
                newCartItem.setProductVariationId(productVariation.getProductId());
                newCartItem.setProductVariation(productVariation);
            } else {
                if (product.getOnSale()) {
                    price = product.getDiscountedPrice();
                } else {
                    price = product.getPrice();
                }
            }

            newCartItem.setPrice(price);
            newCartItem.setQuantity(1);
            newCartItem.calculateSubtotal();

            RealmList<CartItem> cartItems = cart.getCartItems();

            cartItems.add(newCartItem);

            cart.setCartItems(cartItems);
        }

        // The subtotal is recomputed before the grand total, which is derived from it; the cart
        // write copies the new item into Realm along with the cart.
        cart.calculateSubtotal();
        cart.calculateGrandTotal();
        realm.copyToRealmOrUpdate(cart);

        realm.commitTransaction();
    }

    /**
     * The item is found by guid in the detached current cart, so the change reaches Realm only
     * through the cart write below.
     */
    public static void updateCartItem(Realm realm, String cartItemGuid, Integer newQuantity) {
        Cart cart = getCurrentCart(realm);
        CartItem cartItem = getCartItem(cart, cartItemGuid);

        realm.beginTransaction();
        cartItem.setQuantity(newQuantity);
        cartItem.calculateSubtotal();
        cart.calculateSubtotal();
        cart.calculateGrandTotal();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
    }

    /**
     * The coupon amount is stored as the cart's additional discount; the item subtotal is left as
     * is and only the grand total is recomputed.
     */
    public static void addCoupon(Realm realm, Coupon coupon) {
        Cart cart = getCurrentCart(realm);

        realm.beginTransaction();
        cart.setCoupon(coupon.getCode());
        cart.setAdditionalDiscount(coupon.getAmount());
        cart.calculateGrandTotal();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
    }

    /**
     * Deletes the managed item first and only then takes the cart copy, so the copy's item list no
     * longer holds the removed line when totals are recomputed. An unknown guid changes nothing
     * but still commits an empty transaction.
     */
    public static void removeCartItem(Realm realm, String guid) {
        realm.beginTransaction();

        CartItem cartItem = realm.where(CartItem.class).equalTo("guid", guid).findFirst();

        if (cartItem != null) {
            cartItem.deleteFromRealm();

            Cart cart = getCurrentCart(realm);
            cart.calculateSubtotal();
            cart.calculateGrandTotal();
            realm.copyToRealmOrUpdate(cart);
        }

        realm.commitTransaction();
    }

    /**
     * Copies the fields into a new Billing rather than storing the passed object; the managed
     * result is written first so its guid can be set on the cart.
     */
    public static void addBilling(Realm realm, Billing billing) {
        Cart cart = getCurrentCart(realm);

        realm.beginTransaction();

        Billing newBilling = new Billing();
        newBilling.setFirstName(billing.getFirstName());
        newBilling.setLastName(billing.getLastName());
        newBilling.setCompanyName(billing.getCompanyName());
        newBilling.setCountry(billing.getCountry());
        newBilling.setAddress1(billing.getAddress1());
        newBilling.setAddress2(billing.getAddress2());
        newBilling.setCity(billing.getCity());
        newBilling.setProvince(billing.getProvince());
        newBilling.setZip(billing.getZip());
        newBilling.setPhone(billing.getPhone());
        newBilling.setEmailAddress(billing.getEmailAddress());

        newBilling = realm.copyToRealmOrUpdate(newBilling);

        cart.setBilling(newBilling);
        cart.setBillingGuid(newBilling.getGuid());

        realm.copyToRealmOrUpdate(cart);

        realm.commitTransaction();
    }

    /**
     * Works the same way as addBilling: a fresh Shipping copy is stored, then linked to the cart
     * by reference and guid.
     */
    public static void addShipping(Realm realm, Shipping shipping) {
        Cart cart = getCurrentCart(realm);

        realm.beginTransaction();

        Shipping newShipping = new Shipping();
        newShipping.setFirstName(shipping.getFirstName());
        newShipping.setLastName(shipping.getLastName());
        newShipping.setCompanyName(shipping.getCompanyName());
        newShipping.setCountry(shipping.getCountry());
        newShipping.setAddress1(shipping.getAddress1());
        newShipping.setAddress2(shipping.getAddress2());
        newShipping.setCity(shipping.getCity());
        newShipping.setProvince(shipping.getProvince());
        newShipping.setZip(shipping.getZip());
        newShipping.setPhone(shipping.getPhone());
        newShipping.setEmailAddress(shipping.getEmailAddress());

        newShipping = realm.copyToRealmOrUpdate(newShipping);

        cart.setShipping(newShipping);
        cart.setShippingGuid(newShipping.getGuid());

        realm.copyToRealmOrUpdate(cart);

        realm.commitTransaction();
    }

    /**
     * A null subdistrict leaves the cart's earlier subdistrict in place. The cart is a detached
     * copy, so its setters may run before the transaction starts.
     */
    public static void addShippingData(Realm realm, Integer provinceId, Integer cityId, Integer subdistrictId) {
        Cart cart = getCurrentCart(realm);
        cart.setShippingProvinceId(provinceId);
        cart.setShippingCityId(cityId);

        if (subdistrictId != null) {
            cart.setShippingSubdistrictId(subdistrictId);
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
    }

    /**
     * The grand total is recomputed to include the chosen shipping cost before the write.
     */
    public static void addShippingCost(Realm realm, ShippingPrice shippingPrice) {
        Cart cart = getCurrentCart(realm);

        cart.setShippingCode(shippingPrice.getCode());
        cart.setShippingCost(shippingPrice.getCost());
        cart.setShippingName(shippingPrice.getName());
        cart.setShippingService(shippingPrice.getService());
        cart.calculateGrandTotal();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
    }

    /**
     * Wraps the Payment in a new CartPayment that records its id and title, stores it, then links
     * it to the cart by reference and guid.
     */
    public static void addPayment(Realm realm, Payment payment) {
        Cart cart = getCurrentCart(realm);

        realm.beginTransaction();

        CartPayment cartPayment = new CartPayment();
        cartPayment.setPaymentID(payment.getPaymentId());
        cartPayment.setPaymentTitle(payment.getTitle());
        cartPayment.setPayment(payment);
        cartPayment = realm.copyToRealmOrUpdate(cartPayment);
        cart.setCartPayment(cartPayment);
        cart.setPaymentGuid(cartPayment.getGuid());
        realm.copyToRealmOrUpdate(cart);

        realm.commitTransaction();
    }

    /**
     * Every setter runs on the detached copy before the transaction. If the order's creation date
     * does not parse in the yyyy-MM-dd'T'HH:mm:ss form, Joda throws and nothing is written. The
     * customer id is set only when a user profile exists.
     */
    public static void completeTransaction(Realm realm, GSONResponseOrder orderObject) {
        Cart cart = getCurrentCart(realm);

        User user = UserModel.getUserProfile(realm);
        if (user != null) {
            cart.setCustomerId(user.getUserId());
        }

        cart.setTransactionFromThisDevice(true);
        cart.setOrderId(orderObject.getOrderId());
        cart.setOrderNumber(orderObject.getOrderNumber());
        cart.setStatus(orderObject.getStatus());
        cart.setTransactionDate(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(orderObject.getDateCreated()).toDate());

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cart);
        // A new Cart is stored in the same transaction, so the completed order and the new cart
        // become visible together.
        realm.copyToRealmOrUpdate(new Cart());
        realm.commitTransaction();
    }

    /**
     * Billing, shipping and payment records are deleted before the cart, since they are reached
     * through its links. A new Cart is stored whether or not a current cart existed, all in one
     * transaction.
     */
    public static void clearCurrentCart(Realm realm) {
        realm.beginTransaction();

        Cart cart = realm.where(Cart.class).equalTo("status", "CurrentCart").findFirst();
        if (cart != null) {
            cart.getCartItems().deleteAllFromRealm();

            if (cart.getBilling() != null) {
                cart.getBilling().deleteFromRealm();
            }

            if (cart.getShipping() != null) {
                cart.getShipping().deleteFromRealm();
            }

            if (cart.getCartPayment() != null) {
                cart.getCartPayment().deleteFromRealm();
            }

            cart.deleteFromRealm();
        }

        realm.copyToRealmOrUpdate(new Cart());

        realm.commitTransaction();
    }

    /**
     * Removes the current cart the same way clearCurrentCart does. It then builds a new cart with
     * one line per product of every simulation component, using the simulation's own price and
     * quantity rather than sale prices. Each item is written on its own, and the cart is written
     * after its totals are computed.
     */
    public static void updateCurrentCartWithSimulation(Realm realm, Simulation simulation) {
        realm.beginTransaction();

        Cart cart = realm.where(Cart.class).equalTo("status", "CurrentCart").findFirst();
        if (cart != null) {
            cart.getCartItems().deleteAllFromRealm();

            if (cart.getBilling() != null) {
                cart.getBilling().deleteFromRealm();
            }

            if (cart.getShipping() != null) {
                cart.getShipping().deleteFromRealm();
            }

            if (cart.getCartPayment() != null) {
                cart.getCartPayment().deleteFromRealm();
            }

            cart.deleteFromRealm();
        }

        Cart newCart = new Cart();
        for (SimulationComponent component : simulation.getComponents()) {
            for (SimulationProduct product : component.getProducts()) {
                CartItem cartItem = new CartItem();
                cartItem.setProductId(product.getProductId());
                cartItem.setProduct(product.getProduct());
                cartItem.setProductVariationId(product.getProductVariationId());
                cartItem.setProductVariation(product.getProductVariation());
                cartItem.setPrice(product.getPrice());
                cartItem.setQuantity(product.getQuantity());
                cartItem.calculateSubtotal();

                newCart.getCartItems().add(cartItem);

                realm.copyToRealmOrUpdate(cartItem);
            }
        }

        newCart.calculateSubtotal();
        newCart.calculateGrandTotal();

        realm.copyToRealmOrUpdate(newCart);

        realm.commitTransaction();
    }

    public static void save(Realm realm, Cart cart) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cart);
        realm.commitTransaction();
    }

    /**
     * Runs as one transaction and removes each selected cart's items, payment, shipping and
     * billing before the cart itself, since those are reached through the cart's links.
     */
    public static void deleteUnused(Realm realm) {
        realm.beginTransaction();

        User user = UserModel.getUserProfile(realm);

        // Carts not made on this device (and, when logged in, not belonging to the current user)
        RealmResults<Cart> uncompletedTransactions;
        if (user != null) {
            uncompletedTransactions = realm.where(Cart.class).notEqualTo("customerId", user.getUserId())
                    .equalTo("transactionFromThisDevice", false).findAll();
        } else {
            uncompletedTransactions = realm.where(Cart.class).equalTo("transactionFromThisDevice", false).findAll();
        }

        for (Cart cart : uncompletedTransactions) {
            cart.getCartItems().deleteAllFromRealm();

            if (cart.getCartPayment() != null) {
                cart.getCartPayment().deleteFromRealm();
            }

            if (cart.getShipping() != null) {
                cart.getShipping().deleteFromRealm();
            }

            if (cart.getBilling() != null) {
                cart.getBilling().deleteFromRealm();
            }

            cart.deleteFromRealm();
        }

        realm.commitTransaction();
    }
}
