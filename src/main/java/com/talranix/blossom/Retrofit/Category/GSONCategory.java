/*
 * Gson mapping of one category JSON object, turned into a Realm Category only when no stored one
 * exists.
 */
package com.talranix.blossom.Retrofit.Category;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Category;

public class GSONCategory {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("parent")
    private Integer parent;

    @SerializedName("menu_order")
    private Integer menuOrder;

    /**
     * A non-null category is returned as is, so stored records keep their name, parent and menu
     * order; only a null argument creates and fills a new Category.
     */
    public Category toCategoryRealmObject(Category category) {
        if (category == null) {
            category = new Category();
            category.setCategoryId(getId());
            category.setName(getName());
            category.setParentCategoryId(getParent());
            category.setMenuOrder(getMenuOrder());
            return category;
        }
        return category;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent() {
        // A missing or null parent maps to 0, so a category without a parent gets id 0 instead of
        // null.
        return (parent != null) ? parent : 0;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public Integer getMenuOrder() {
        return (menuOrder != null) ? menuOrder : 0;
    }

    public void setMenuOrder(Integer menuOrder) {
        this.menuOrder = menuOrder;
    }
}
