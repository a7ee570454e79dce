// Stand-in for Realm's io.realm.RealmChangeListener: called after a commit, on the thread that
// added it (see Realm.addChangeListener).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
