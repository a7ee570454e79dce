/*
 * Wraps a single non-null Integer, starting at 0, in a Realm object so integers can sit in a
 * RealmList, as Product does for related ids.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.Required;

@SuppressWarnings("unused")
public class RealmInteger extends RealmObject {

    @Required
    private Integer value;

    public RealmInteger() {
        this.value = 0;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
