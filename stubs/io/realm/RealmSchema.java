// Stand-in for Realm's io.realm.RealmSchema: the stored classes of a file being migrated.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The stored class of that name; one the file does not hold yet is created empty. */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(store.storedClass(className));
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(store.storedClass(className));
    }
}
