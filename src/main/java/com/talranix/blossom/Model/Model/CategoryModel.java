/*
 * Reads and writes product categories in Realm and builds the parent-to-child tree. Top-level
 * categories are those with parentCategoryId 0, and every list query sorts by menuOrder ascending.
 * saveCategory stores one category at a time. linkCategories then fills each category's
 * subcategory list from the stored parent ids, so it links only categories already saved.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Category;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class CategoryModel {

    public static RealmResults<Category> getParentCategories(Realm realm) {
        return realm.where(Category.class).equalTo("parentCategoryId", 0).findAll().sort("menuOrder", Sort.ASCENDING);
    }

    /**
     * Returns live managed results; an id with no children gives an empty list.
     */
    public static RealmResults<Category> getSubcategory(Realm realm, Integer parentCategoryId) {
        return realm.where(Category.class).equalTo("parentCategoryId", parentCategoryId).findAll().sort("menuOrder", Sort.ASCENDING);
    }

    /**
     * Case-insensitive substring match on the name, so "shi" finds "Shirts".
     */
    public static RealmResults<Category> searchCategory(Realm realm, String name) {
        return realm.where(Category.class).contains("name", name, Case.INSENSITIVE).findAll().sort("menuOrder", Sort.ASCENDING);
    }

    /**
     * Null or non-positive ids return null without a query; a hit is returned as a detached copy.
     */
    public static Category getCategory(Realm realm, Integer categoryId) {
        Category returnObject = null;

        if (categoryId != null && categoryId > 0) {
            returnObject = realm.where(Category.class).equalTo("categoryId", categoryId).findFirst();
            if (returnObject != null) {
                returnObject = realm.copyFromRealm(returnObject);
            }
        }

        return returnObject;
    }

    public static void saveCategory(Realm realm, Category categoryObject) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(categoryObject);
        realm.commitTransaction();
    }

    /**
     * Clearing each list before re-adding keeps repeated runs from duplicating children; a
     * category with no children ends with an empty list.
     */
    public static void linkCategories(Realm realm) {
        RealmResults<Category> categories = realm.where(Category.class).findAll();

        realm.beginTransaction();
        for (Category category : categories) {
            category.getSubcategories().clear();

            RealmResults<Category> subcategories = realm.where(Category.class).equalTo("parentCategoryId", category.getCategoryId()).findAll();

            category.getSubcategories().addAll(subcategories);

            realm.copyToRealm(category);
        }
        realm.commitTransaction();
    }
}
