/*
 * Keeps the signed-in user's profile in Realm: a stored User means logged in, saving upserts it,
 * and delete removes it.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.User;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserModel {
    /**
     * Returns a detached copy of the first stored user, or null when none exists.
     */
    public static User getUserProfile(Realm realm) {
        User user = null;
        RealmResults<User> userRealmResults = realm.where(User.class).findAll();

        if (userRealmResults.size() != 0) {
            user = realm.copyFromRealm(userRealmResults.first());
        }

        return user;
    }

    public static void saveUser(Realm realm, User user) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

    public static Boolean isLoggedIn(Realm realm) {
        Boolean isLoggedIn = false;
        RealmResults<User> userRealmResults = realm.where(User.class).findAll();

        if (userRealmResults.size() != 0) {
            isLoggedIn = true;
        }

        return isLoggedIn;
    }

    /**
     * Removes every User object, after which isLoggedIn returns false and getUserProfile returns
     * null.
     */
    public static void delete(Realm realm) {
        realm.beginTransaction();
        realm.delete(User.class);
        realm.commitTransaction();
    }
}
