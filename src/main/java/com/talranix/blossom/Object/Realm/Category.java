package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * This is a Realm model for a product category. categoryId is the primary key; a top-level
 * category has parentCategoryId 0.
 */
public class Category extends RealmObject {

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
        // These defaults keep the @Required Integer fields non-null.
        setCategoryId(0);
        setName("");
        setParentCategoryId(0);
        setMenuOrder(0);
        setSubcategories(new RealmList<Category>());
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Integer parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setMenuOrder(Integer menuOrder) {
        this.menuOrder = menuOrder;
    }

    public RealmList<Category> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(RealmList<Category> subcategories) {
        this.subcategories = subcategories;
    }

    public RealmResults<Category> getParentCategories() {
        return parentCategories;
    }
}
