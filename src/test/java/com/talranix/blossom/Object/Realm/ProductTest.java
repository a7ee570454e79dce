/*
 * Checks Product.getSaveUpTo on simple and variable products built in memory through priced, with
 * no synced data involved.
 */
package com.talranix.blossom.Object.Realm;

import static org.junit.Assert.assertEquals;

import com.talranix.blossom.AppTestCase;

import java.math.BigDecimal;

import org.junit.Test;

/** Product.getSaveUpTo, shown as "SAVE ..." on the product tiles. */
public class ProductTest extends AppTestCase {

    @Test
    public void simpleProductSavesTheDifferenceOnlyWhileOnSale() {
        // A 100,000 list price less an 80,000 sale price gives 20,000. The same prices with onSale
        // false give zero.
        assertEquals(0, new BigDecimal("20000").compareTo(priced(false, true, "100000", "80000").getSaveUpTo()));
        assertEquals(0, BigDecimal.ZERO.compareTo(priced(false, false, "100000", "80000").getSaveUpTo()));
    }

    @Test
    public void variableProductSavesItsSmallestOnSaleVariationSaving() {
        Product parent = new Product();
        parent.setType("variable");
        parent.setOnSale(true);
        parent.getVariations().add(priced(true, true, "50000", "45000"));
        parent.getVariations().add(priced(true, true, "100000", "80000"));
        // This variation is not on sale, so its 300,000 gap is ignored. Of the on-sale savings,
        // 5,000 and 20,000, the smallest, 5,000, is returned.
        parent.getVariations().add(priced(true, false, "300000", "0"));
        assertEquals(0, new BigDecimal("5000").compareTo(parent.getSaveUpTo()));
    }

    private static Product priced(boolean variation, boolean onSale, String price, String salePrice) {
        Product product = new Product();
        product.setVariation(variation);
        // Variations get an empty type, while standalone products are typed simple.
        product.setType(variation ? "" : "simple");
        product.setOnSale(onSale);
        product.setPrice(new BigDecimal(price));
        product.setDiscountedPrice(new BigDecimal(salePrice));
        return product;
    }
}
