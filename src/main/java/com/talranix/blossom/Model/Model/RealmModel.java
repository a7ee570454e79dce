/*
 * Wipes every object in the Realm inside a single write transaction.
 */
package com.talranix.blossom.Model.Model;

import io.realm.Realm;

public class RealmModel {
    public static void deleteAllObjects(Realm realm) {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }
}
