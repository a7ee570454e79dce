/*
 * Declares the getter and setter pairs through which Realm reads and writes each persisted
 * Category field, all boxed, so values may be null.
 */
package io.realm;

import com.talranix.blossom.Object.Realm.Category;

public interface com_talranix_blossom_Object_Realm_CategoryRealmProxyInterface {
    public Integer realmGet$categoryId();
    public String realmGet$name();
    public Integer realmGet$parentCategoryId();
    public RealmList<Category> realmGet$subcategories();
    public void realmSet$categoryId(Integer value);
    public void realmSet$name(String value);
    public void realmSet$parentCategoryId(Integer value);
    public void realmSet$subcategories(RealmList<Category> value);
    /**
     * Read-only here: no matching setter is declared, since RealmResults is a query result rather
     * than a stored list.
     */
    public RealmResults<Category> realmGet$parentCategories();
    public Integer realmGet$menuOrder();
    public void realmSet$menuOrder(Integer value);
}
