/*
 * Reads and upserts payment methods held in Realm, found by exact title, by the enabled flag, or
 * by payment id.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Payment;

import io.realm.Realm;
import io.realm.RealmResults;

public class PaymentModel {

    /**
     * Matches the title exactly and case-sensitively, so a method titled any other way is not
     * returned.
     */
    public static RealmResults<Payment> getTransferBankPaymentMethod(Realm realm) {
        return realm.where(Payment.class).equalTo("title", "Transfer Bank").findAll();
    }

    public static RealmResults<Payment> getEnabledPayments(Realm realm) {
        return realm.where(Payment.class).equalTo("enabled", true).findAll();
    }

    public static Payment getPayment(Realm realm, String paymentId) {
        Payment returnObject = null;

        // A null or empty id returns null without a query; otherwise a hit comes back as a
        // detached copy.
        if (paymentId != null && !paymentId.isEmpty()) {
            returnObject = realm.where(Payment.class).equalTo("paymentId", paymentId).findFirst();

            if (returnObject != null) {
                returnObject = realm.copyFromRealm(returnObject);
            }
        }

        return returnObject;
    }

    public static void savePayment(Realm realm, Payment payment) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(payment);
        realm.commitTransaction();
    }
}
