// Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of its generated accessor
// classes. The stand-in generates none, so no model object is ever one; it exists for the
// instanceof checks in the model constructors.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
