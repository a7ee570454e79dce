/*
 * Declares the Realm accessor pairs for every persisted Product field, the widest model here.
 * Scalar fields come first, then the to-many RealmList relations to attributes, categories,
 * images, related ids, reviews and variations, then a set of Boolean state flags, price text and a
 * sort key. Every type is boxed or a reference, so each getter can return null and callers must
 * check before unboxing.
 */
package io.realm;

import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.RealmInteger;
import com.talranix.blossom.Object.Realm.Review;

import java.util.Date;

public interface com_talranix_blossom_Object_Realm_ProductRealmProxyInterface {
    public Date realmGet$createdAt();
    public Boolean realmGet$featured();
    public Integer realmGet$height();
    public Boolean realmGet$inStock();
    public Integer realmGet$length();
    public String realmGet$name();
    public String realmGet$productDescription();
    public Integer realmGet$productId();
    public Boolean realmGet$purchasable();
    public Boolean realmGet$shippingRequired();
    public Boolean realmGet$shippingTaxable();
    public String realmGet$sku();
    public String realmGet$status();
    public String realmGet$taxStatus();
    public String realmGet$type();
    public Date realmGet$updatedAt();
    public Integer realmGet$weight();
    public Integer realmGet$width();
    public void realmSet$createdAt(Date value);
    public void realmSet$featured(Boolean value);
    public void realmSet$height(Integer value);
    public void realmSet$inStock(Boolean value);
    public void realmSet$length(Integer value);
    public void realmSet$name(String value);
    public void realmSet$productDescription(String value);
    public void realmSet$productId(Integer value);
    public void realmSet$purchasable(Boolean value);
    public void realmSet$shippingRequired(Boolean value);
    public void realmSet$shippingTaxable(Boolean value);
    public void realmSet$sku(String value);
    public void realmSet$status(String value);
    public void realmSet$taxStatus(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$weight(Integer value);
    public void realmSet$width(Integer value);
    /**
     * Each list getter returns a RealmList holding links to other Realm objects, paired with a
     * setter taking the same type.
     */
    public RealmList<Attribute> realmGet$attributes();
    public RealmList<Category> realmGet$categories();
    public RealmList<Image> realmGet$images();
    /**
     * Related product ids are held as RealmInteger objects from the model package, not as plain
     * Integer values.
     */
    public RealmList<RealmInteger> realmGet$relatedIds();
    public RealmList<Review> realmGet$reviews();
    /**
     * Variations are themselves Product objects, so this relation points back into the same type.
     */
    public RealmList<Product> realmGet$variations();
    public void realmSet$attributes(RealmList<Attribute> value);
    public void realmSet$categories(RealmList<Category> value);
    public void realmSet$images(RealmList<Image> value);
    public void realmSet$relatedIds(RealmList<RealmInteger> value);
    public void realmSet$reviews(RealmList<Review> value);
    public void realmSet$variations(RealmList<Product> value);
    /**
     * isVariationDownloaded, isReviewDownloaded and isDataCompleted are separate Boolean flags;
     * unboxing a null flag into a boolean throws NullPointerException.
     */
    public Boolean realmGet$isVariationDownloaded();
    public void realmSet$isVariationDownloaded(Boolean value);
    /**
     * Price values are kept as text, while sortPrice is the one price-related field typed as
     * Integer.
     */
    public String realmGet$priceString();
    public String realmGet$minPriceString();
    public String realmGet$maxPriceString();
    public String realmGet$discountedPriceString();
    public Boolean realmGet$onSale();
    public void realmSet$priceString(String value);
    public void realmSet$minPriceString(String value);
    public void realmSet$maxPriceString(String value);
    public void realmSet$discountedPriceString(String value);
    public void realmSet$onSale(Boolean value);
    public Boolean realmGet$isDeleted();
    public void realmSet$isDeleted(Boolean value);
    public Boolean realmGet$isVariation();
    public void realmSet$isVariation(Boolean value);
    /**
     * Stock quantity is an Integer separate from the inStock Boolean, so the two are read and
     * written independently.
     */
    public Integer realmGet$stockQuantity();
    public void realmSet$stockQuantity(Integer value);
    public Boolean realmGet$isDataCompleted();
    public void realmSet$isDataCompleted(Boolean value);
    public Boolean realmGet$isReviewDownloaded();
    public void realmSet$isReviewDownloaded(Boolean value);
    public Integer realmGet$sortPrice();
    public void realmSet$sortPrice(Integer value);
}
