package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;

/**
 * One option of an Attribute, such as "Red". It has no primary key: options are created anew on
 * each import.
 */
@SuppressWarnings("unused")
public class AttributeOption extends RealmObject {

    private String name;

    public AttributeOption() {
        this.name = "";
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
