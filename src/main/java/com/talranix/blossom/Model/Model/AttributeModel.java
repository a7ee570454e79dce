/*
 * Looks up one Attribute by its numeric id in Realm and returns a detached copy, so callers can
 * read or change it outside a transaction.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Attribute;

import io.realm.Realm;

public class AttributeModel {
    public static Attribute getAttribute(Realm realm, Integer attributeId) {
        Attribute returnObject = null;

        if (attributeId > 0) {
            returnObject = realm.where(Attribute.class).equalTo("attributeId", attributeId).findFirst();
            if (returnObject != null) {
                returnObject = realm.copyFromRealm(returnObject);
            }

        }

        return returnObject;
    }
}
