/*
 * Persists a product record through Realm, covering stock, shipping, dimensions, flags and linked
 * categories, images, attributes, reviews, related ids and variations, which are Products
 * themselves. Prices are stored as decimal strings and parsed into new BigDecimal values on every
 * get. Setting the price, minimum price or discounted price recomputes the integer sortPrice from
 * the current variation flag, type and on-sale flag. Those three should therefore be set before
 * the prices, since changing them later leaves sortPrice out of date until a price is set again.
 * getSaveUpTo derives the saving from the same flags and prices.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressWarnings("unused")
public class Product extends RealmObject implements Serializable {

    // Hidden
    @PrimaryKey
    @Required
    private Integer productId;
    @Required
    private Boolean isDeleted;
    private Date createdAt;
    private Date updatedAt;
    @Required
    private Boolean isVariation;
    @Required
    private Boolean isVariationDownloaded;
    @Required
    private Boolean isReviewDownloaded;
    /**
     * Unlike the other flags, this one starts as true in the constructor.
     */
    @Required
    private Boolean isDataCompleted;
    /**
     * Prices are kept in BigDecimal toString form so their exact digits and scale survive storage;
     * the getters parse them back, so each string must stay a valid number.
     */
    private String priceString;
    private String minPriceString;
    private String maxPriceString;
    /**
     * Whole-number copy of the effective price, written only by refreshSortPrice and the
     * constructor; it has no setter.
     */
    @Required
    private Integer sortPrice;
    private String discountedPriceString;

    // In Use
    private String name;
    private String status;
    @Required
    private Integer weight;
    @Required
    private Integer length;
    @Required
    private Integer width;
    @Required
    private Integer height;
    private String productDescription;
    @Required
    private Boolean onSale;
    private String type;
    private String sku;
    @Required
    private Boolean featured;
    @Required
    private Boolean purchasable;
    @Required
    private Integer stockQuantity;
    @Required
    private Boolean inStock;
    private String taxStatus;
    @Required
    private Boolean shippingRequired;
    @Required
    private Boolean shippingTaxable;
    /**
     * Variations are Product objects too; getSaveUpTo reads their prices and on-sale flags.
     */
    private RealmList<Category> categories;
    private RealmList<Image> images;
    private RealmList<Product> variations;
    private RealmList<Attribute> attributes;
    /**
     * Related products are held as ids wrapped in RealmInteger objects rather than as links to
     * Product rows.
     */
    private RealmList<RealmInteger> relatedIds;
    private RealmList<Review> reviews;

    public Product() {
        this.productId = 0;
        this.isDeleted = false;
        this.createdAt = new GregorianCalendar().getTime();
        this.updatedAt = new GregorianCalendar().getTime();
        this.isVariation = false;
        this.isVariationDownloaded = false;
        this.isReviewDownloaded = false;
        this.isDataCompleted = true;
        this.name = "";
        this.status = "";
        this.weight = 0;
        this.length = 0;
        this.width = 0;
        this.height = 0;
        this.productDescription = "";
        this.onSale = false;
        this.type = "";
        this.sku = "";
        this.featured = false;
        this.purchasable = false;
        this.stockQuantity = 0;
        this.inStock = false;
        this.taxStatus = "";
        this.shippingRequired = false;
        this.shippingTaxable = false;
        this.sortPrice = 0;
        this.priceString = "0";
        this.discountedPriceString = "0";
        this.minPriceString = "0";
        this.maxPriceString = "0";
        this.images = new RealmList<>();
        this.categories = new RealmList<>();
        this.variations = new RealmList<>();
        this.attributes = new RealmList<>();
        this.relatedIds = new RealmList<>();
        this.reviews = new RealmList<>();
        this.createdAt = new GregorianCalendar().getTime();
        this.updatedAt = new GregorianCalendar().getTime();
    }

    // SPECIAL
    private void refreshSortPrice() {
        // Refresh sortPrice
        if (!getVariation() && getType().contains("variable")) {
            // A top-level product whose type contains "variable" as a substring sorts by its
            // minimum price; for example, a minimum of 12.50 gives sortPrice 12, because intValue
            // drops the fraction rather than rounding.
            this.sortPrice = getMinPrice().intValue();
        } else {
            // Any other product sorts by its discounted price while on sale and by its regular
            // price otherwise; for example, 19.99 on sale at 14.75 gives 14.
            if (getOnSale()) {
                this.sortPrice = getDiscountedPrice().intValue();
            } else {
                this.sortPrice = getPrice().intValue();
            }
        }
    }

    /**
     * The parent's own on-sale flag gates everything: when it is false the result is zero, even if
     * some variations are on sale.
     */
    public BigDecimal getSaveUpTo() {
        if (getOnSale()) {
            // For a top-level variable product, this returns the smallest saving among on-sale
            // variations, so savings of 5.00 and 2.50 give 2.50. If the list is empty or no
            // variation is on sale, the result is null.
            if (!getVariation() && getType().contains("variable")) {
                BigDecimal lowestSaving = null;

                for (Product variation : getVariations()) {
                    if (variation.getOnSale()) {
                        BigDecimal saving = variation.getPrice()
                                .subtract(variation.getDiscountedPrice());

                        // Null means no on-sale variation has been seen yet, so the first one
                        // found becomes the starting value.
                        if (lowestSaving == null || saving.compareTo(lowestSaving) == -1) {
                            lowestSaving = saving;
                        }
                    }
                }

                return lowestSaving;
            } else {
                // For a simple product or a variation, the saving is the regular price minus the
                // discounted price; for example, 20.00 minus 15.50 gives 4.50.
                return getPrice().subtract(getDiscountedPrice());
            }
        } else {
            return new BigDecimal(0);
        }
    }

    // HIDDEN
    public Integer getProductId() {
        return this.productId;
    }

    /**
     * productId is the Realm primary key, so two stored products must not share a value.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Boolean getDeleted() {
        return this.isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        this.isDeleted = deleted;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getVariation() {
        return this.isVariation;
    }

    /**
     * Changing this flag does not recompute sortPrice; it takes effect there only on the next
     * price, minimum price or discounted price set.
     */
    public void setVariation(Boolean variation) {
        this.isVariation = variation;
    }

    public Boolean getVariationDownloaded() {
        return this.isVariationDownloaded;
    }

    public void setVariationDownloaded(Boolean variationDownloaded) {
        this.isVariationDownloaded = variationDownloaded;
    }

    public Boolean getReviewDownloaded() {
        return this.isReviewDownloaded;
    }

    public void setReviewDownloaded(Boolean reviewDownloaded) {
        this.isReviewDownloaded = reviewDownloaded;
    }

    public Boolean getDataCompleted() {
        return this.isDataCompleted;
    }

    public void setDataCompleted(Boolean dataCompleted) {
        this.isDataCompleted = dataCompleted;
    }

    // IN USED
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getWeight() {
        return this.weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getLength() {
        return this.length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public Boolean getOnSale() {
        return this.onSale;
    }

    /**
     * Changing this flag does not recompute sortPrice, so a product switched on sale keeps sorting
     * by its regular price until a price is set again.
     */
    public void setOnSale(Boolean onSale) {
        this.onSale = onSale;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Changing the type does not recompute sortPrice, even though refreshSortPrice checks it for
     * "variable".
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Boolean getFeatured() {
        return this.featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean getPurchasable() {
        return this.purchasable;
    }

    public void setPurchasable(Boolean purchasable) {
        this.purchasable = purchasable;
    }

    public Integer getStockQuantity() {
        return this.stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public Boolean getInStock() {
        return this.inStock;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public String getTaxStatus() {
        return this.taxStatus;
    }

    public void setTaxStatus(String taxStatus) {
        this.taxStatus = taxStatus;
    }

    public Boolean getShippingRequired() {
        return this.shippingRequired;
    }

    public void setShippingRequired(Boolean shippingRequired) {
        this.shippingRequired = shippingRequired;
    }

    public Boolean getShippingTaxable() {
        return this.shippingTaxable;
    }

    public void setShippingTaxable(Boolean shippingTaxable) {
        this.shippingTaxable = shippingTaxable;
    }

    /**
     * Parses the stored string on each call, so the value keeps the scale it was set with; for
     * example, 10.50 comes back as 10.50, not 10.5.
     */
    public BigDecimal getPrice() {
        return new BigDecimal(this.priceString);
    }

    /**
     * toString may produce exponent form such as 1E+3, which the BigDecimal string constructor
     * reads back as the same value. A null price throws before anything is stored.
     */
    public void setPrice(BigDecimal price) {
        this.priceString = price.toString();
        refreshSortPrice();
    }

    public BigDecimal getMinPrice() {
        return new BigDecimal(this.minPriceString);
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPriceString = minPrice.toString();
        refreshSortPrice();
    }

    public BigDecimal getMaxPrice() {
        return new BigDecimal(this.maxPriceString);
    }

    /**
     * Unlike the other price setters, this one does not call refreshSortPrice, because sortPrice
     * never reads the maximum price.
     */
    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPriceString = maxPrice.toString();
    }

    public BigDecimal getDiscountedPrice() {
        return new BigDecimal(this.discountedPriceString);
    }

    /**
     * Recomputes sortPrice at once; if onSale is still false at this point, the discounted value
     * is stored but sortPrice keeps following the regular price.
     */
    public void setDiscountedPrice(BigDecimal discountedPrice) {
        this.discountedPriceString = discountedPrice.toString();
        refreshSortPrice();
    }

    public RealmList<Category> getCategories() {
        return this.categories;
    }

    public void setCategories(RealmList<Category> categories) {
        this.categories = categories;
    }

    public RealmList<Image> getImages() {
        return this.images;
    }

    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public RealmList<Product> getVariations() {
        return this.variations;
    }

    public void setVariations(RealmList<Product> variations) {
        this.variations = variations;
    }

    public RealmList<Attribute> getAttributes() {
        return this.attributes;
    }

    public void setAttributes(RealmList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public RealmList<RealmInteger> getRelatedIds() {
        return this.relatedIds;
    }

    public void setRelatedIds(RealmList<RealmInteger> relatedIds) {
        this.relatedIds = relatedIds;
    }

    public RealmList<Review> getReviews() {
        return this.reviews;
    }

    public void setReviews(RealmList<Review> reviews) {
        this.reviews = reviews;
    }
}
