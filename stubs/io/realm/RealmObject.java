// Stand-in for Realm's io.realm.RealmObject, the base of the model classes. A managed object is the
// stored instance itself (its fields are the stored values); any other instance is unmanaged.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    /** The store holding this instance, null while unmanaged. */
    transient RealmStore store;
    /** The row's id in the store's file, while managed. */
    transient long rowId;
    transient volatile boolean deleted;

    /** Unmanaged objects are always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return store == null || !deleted;
    }

    /** True for an object returned by the store (it stays true after a delete, as in Realm). */
    public final boolean isManaged() {
        return store != null;
    }

    /** Deletes this managed object; links to it become null and lists holding it drop it. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Only managed objects can be deleted from a Realm");
        }
        store.delete(Collections.singletonList(this));
    }
}
