package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This is a Realm model for a product category. categoryId is the primary key; a top-level
 * category has parentCategoryId 0.
 */
public class Category extends RealmObject
        implements com_talranix_blossom_Object_Realm_CategoryRealmProxyInterface {

    /**
     * Every new Category starts at 0, so assign the real id before storing.
     */
    @Required
    @PrimaryKey
    private Integer categoryId;

    private String name;

    /**
     * A plain id, 0 for a top-level category. The subcategories lists are rebuilt from it by
     * CategoryModel.linkCategories.
     */
    @Required
    private Integer parentCategoryId;

    @Required
    private Integer menuOrder;

    private RealmList<Category> subcategories;

    /**
     * The categories whose subcategories hold this one. Realm fills it on managed objects only; on
     * an unmanaged object it stays null.
     */
    @LinkingObjects("subcategories")
    private final RealmResults<Category> parentCategories = null;

    /** Default constructor **/
    public Category() {
        // Inject the context before the setters below, so that on a proxy the defaults are written
        // through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults keep the @Required Integer fields non-null.
        setCategoryId(0);
        setName("");
        setParentCategoryId(0);
        setMenuOrder(0);
        setSubcategories(new RealmList<Category>());
    }

    public Integer getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(Integer categoryId) {
        realmSet$categoryId(categoryId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Integer getParentCategoryId() {
        return realmGet$parentCategoryId();
    }

    public void setParentCategoryId(Integer parentCategoryId) {
        realmSet$parentCategoryId(parentCategoryId);
    }

    public void setMenuOrder(Integer menuOrder) {
        realmSet$menuOrder(menuOrder);
    }

    public RealmList<Category> getSubcategories() {
        return realmGet$subcategories();
    }

    public void setSubcategories(RealmList<Category> subcategories) {
        realmSet$subcategories(subcategories);
    }

    public RealmResults<Category> getParentCategories() {
        return realmGet$parentCategories();
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$parentCategoryId() {
        return parentCategoryId;
    }

    @Override
    public RealmList<Category> realmGet$subcategories() {
        return subcategories;
    }

    @Override
    public RealmResults<Category> realmGet$parentCategories() {
        return parentCategories;
    }

    @Override
    public Integer realmGet$menuOrder() {
        return menuOrder;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parentCategoryId(Integer parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    @Override
    public void realmSet$subcategories(RealmList<Category> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public void realmSet$menuOrder(Integer menuOrder) {
        this.menuOrder = menuOrder;
    }
}
