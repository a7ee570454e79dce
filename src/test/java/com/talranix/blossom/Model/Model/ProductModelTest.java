/*
 * Tests the product list query and category linking on data from syncAll. The first test checks
 * ProductModel.getProducts' filters, search, category and sort orders, and that a product not
 * marked data-complete is left out. The second checks the price range computed for variable
 * products, and that linking categories twice still gives each parent a single copy of its
 * subcategories. ids flattens a result into product ids in result order, so each expectation is a
 * plain list.
 */
package com.talranix.blossom.Model.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Model.Model.ProductModel.ProductFilterType;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The list query, category links and variable prices the product screens rest on. */
public class ProductModelTest extends AppTestCase {

    @Test
    public void listQueryFiltersSearchesAndSorts() {
        syncAll();
        Realm realm = realm();
        // in stock, not a variation, data complete; 102 is out of stock, 111..114 are variations
        assertEquals(Arrays.asList(108, 107, 106, 105, 104, 103, 101), ids(realm, null, null, "newest", Sort.DESCENDING, ProductFilterType.ALL_OF_IT));
        // SALE_ONLY and NOT_SALE_ONLY split the seven listed products with no overlap: 4 + 3.
        assertEquals(Arrays.asList(107, 105, 104, 101), ids(realm, null, null, "newest", Sort.DESCENDING, ProductFilterType.SALE_ONLY));
        // An empty search string filters nothing here, the same as null.
        assertEquals(Arrays.asList(108, 106, 103), ids(realm, "", null, "newest", Sort.DESCENDING, ProductFilterType.NOT_SALE_ONLY));
        // category path: 105 is in Storage (23) and SSD (24)
        assertEquals(Arrays.asList(106, 105), ids(realm, null, CategoryModel.getCategory(realm, 23), "newest", Sort.DESCENDING, ProductFilterType.ALL_OF_IT));
        assertEquals(Arrays.asList(105), ids(realm, null, CategoryModel.getCategory(realm, 24), "newest", Sort.DESCENDING, ProductFilterType.ALL_OF_IT));
        // The search ignores case: LOGItech still finds 107.
        assertEquals(Arrays.asList(107), ids(realm, "LOGItech", null, "newest", Sort.DESCENDING, ProductFilterType.ALL_OF_IT));
        // price sorts by what is paid: sale price, a variable product's lowest, 0 when unpriced
        assertEquals(Arrays.asList(108, 107, 106, 104, 105, 103, 101), ids(realm, null, null, "price", Sort.ASCENDING, ProductFilterType.ALL_OF_IT));
        assertEquals(Arrays.asList(105, 107, 101, 104), ids(realm, null, null, "name", Sort.DESCENDING, ProductFilterType.SALE_ONLY));
        // Newest ascending is the exact reverse of the descending list.
        assertEquals(Arrays.asList(101, 103, 104, 105, 106, 107, 108), ids(realm, null, null, "newest", Sort.ASCENDING, ProductFilterType.ALL_OF_IT));

        // a product whose data is not complete yet stays out
        Product half = new Product();
        half.setProductId(500);
        half.setName("Half synced");
        half.setInStock(true);
        half.setDataCompleted(false);
        ProductModel.saveProduct(realm, half);
        // The form without a filter argument still returns 7, so product 500 is excluded even
        // though it is in stock and not a variation.
        assertEquals(7, ProductModel.getProducts(realm, "", null, "newest", Sort.DESCENDING).size());
        realm.close();
    }

    @Test
    public void variationsGiveTheParentItsPriceRangeAndCategoriesLinkOnce() {
        syncAll();
        Realm realm = realm();
        Product memory = ProductModel.getProduct(realm, 104);
        // 8GB on sale 1.150.000 -> 1.050.000, 16GB 2.200.000
        assertEquals(0, new BigDecimal("1050000").compareTo(memory.getMinPrice()));
        assertEquals(0, new BigDecimal("2200000").compareTo(memory.getMaxPrice()));
        // Save-up-to is 1.150.000 - 1.050.000 = 100.000, the 8GB variation's discount.
        assertEquals(0, new BigDecimal("100000").compareTo(memory.getSaveUpTo()));
        Product ssd = ProductModel.getProduct(realm, 105);
        assertEquals(0, new BigDecimal("1300000").compareTo(ssd.getMinPrice()));
        assertEquals(0, new BigDecimal("1990000").compareTo(ssd.getMaxPrice()));

        // Called twice: the second run must not add subcategories again, as the size-1 check on
        // Storage shows.
        CategoryModel.linkCategories(realm);
        CategoryModel.linkCategories(realm);
        List<String> parents = new ArrayList<>();
        for (Category category : CategoryModel.getParentCategories(realm)) {
            parents.add(category.getName());
        }
        // The parents come back in this fixed order, and SSD, a subcategory, is not among them.
        assertEquals(Arrays.asList("Processor", "Motherboard", "Memory", "Storage", "Accessories"), parents);
        Category storage = CategoryModel.getCategory(realm, 23);
        assertEquals(1, storage.getSubcategories().size());
        assertEquals("SSD", storage.getSubcategories().first().getName());
        // A leaf category has an empty subcategory list rather than null.
        assertTrue(CategoryModel.getCategory(realm, 24).getSubcategories().isEmpty());
        realm.close();
    }

    /**
     * Passes its arguments straight to getProducts and keeps the result's order.
     */
    private static List<Integer> ids(Realm realm, String search, Category category, String sortBy, Sort order, ProductFilterType filter) {
        RealmResults<Product> results = ProductModel.getProducts(realm, search, category, sortBy, order, filter);
        List<Integer> ids = new ArrayList<>();
        for (Product product : results) {
            ids.add(product.getProductId());
        }
        return ids;
    }
}
