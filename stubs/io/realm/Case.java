// Stand-in for Realm's io.realm.Case: whether RealmQuery.contains compares case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
