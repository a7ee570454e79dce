/*
 * Holds one product as read from JSON by Gson and copies it onto a Realm Product.
 * toProductRealmObject reads the scalar fields through getters that replace missing values with
 * defaults, parses prices and dates, and rounds sizes up to whole numbers. It also rebuilds the
 * image, category, attribute and related-id lists, looking stored records up by id in the given
 * Realm. Images and attributes are converted by their own GSON classes onto the stored records,
 * while categories are only linked and never created.
 */
package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Model.Model.AttributeModel;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ImageModel;
import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.Object.Realm.RealmInteger;
import com.talranix.blossom.Retrofit.Category.GSONCategory;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.joda.time.format.ISODateTimeFormat;

public class GSONProduct {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("type")
    private String type;
    @SerializedName("featured")
    private Boolean featured;
    @SerializedName("purchasable")
    private Boolean purchasable;
    @SerializedName("stock_quantity")
    private Integer stockQuantity;
    @SerializedName("in_stock")
    private Boolean inStock;
    @SerializedName("tax_status")
    private String taxStatus;
    @SerializedName("shipping_required")
    private Boolean shippingRequired;
    @SerializedName("shipping_taxable")
    private Boolean shippingTaxable;
    /**
     * Nested lists from the JSON; toProductRealmObject treats each null list as empty.
     */
    @SerializedName("images")
    private ArrayList<GSONImage> images;
    @SerializedName("attributes")
    private ArrayList<GSONAttribute> attributes;
    @SerializedName("categories")
    private ArrayList<GSONCategory> categories;
    @SerializedName("variations")
    private Integer[] variations;
    @SerializedName("related_ids")
    private Integer[] relatedIds;
    /**
     * The JSON regular price is held as price; both prices stay text until toProductRealmObject
     * turns them into BigDecimal.
     */
    @SerializedName("regular_price")
    private String price;
    @SerializedName("sale_price")
    private String salePrice;
    @SerializedName("status")
    private String status;
    @SerializedName("on_sale")
    private Boolean onSale;
    @SerializedName("date_created")
    private String dateCreated;
    @SerializedName("date_modified")
    private String dateModified;
    @SerializedName("sku")
    private String sku;
    @SerializedName("weight")
    private String weight;
    @SerializedName("dimensions")
    private GSONDimension dimension;


    /**
     * Writes into the given Product, or a new one when it is null, and returns it. The realm is
     * only passed on to the image, category and attribute lookups.
     */
    public Product toProductRealmObject(Realm realm, Product product) {
        // Remembers whether the Product was created here, which decides the completion flag for
        // variable products at the end.
        Boolean newProduct = false;

        if (product == null) {
            product = new Product();
            newProduct = true;
        }

        product.setProductId(this.getId());

        product.setName(this.getName());

        product.setProductDescription(this.getDescription());

        // The sort key is refreshed by the price setters, so type and sale flag come first.
        product.setType(this.getType());

        product.setOnSale(this.getOnSale());

        // Blank prices arrive as "0", so a product with no sale price gets a discounted price of
        // 0. Text that is not a decimal number throws NumberFormatException.
        product.setPrice(new BigDecimal(this.getPrice()));

        product.setDiscountedPrice(new BigDecimal(this.getSalePrice()));

        product.setStatus(this.getStatus());

        // The parser accepts exactly a date, T and hours:minutes:seconds, the same shape as the
        // getter's fallback for a null date. Extra parts such as fractional seconds or a zone
        // offset make parseDateTime throw IllegalArgumentException.
        product.setCreatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateCreated()).toDate());

        product.setUpdatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateModified()).toDate());

        // Decimal text is rounded up to a whole number, so "1.5" is stored as 2; a missing value
        // arrives as "0".
        product.setWeight(new BigDecimal(this.getWeight()).setScale(0, RoundingMode.CEILING).intValue());

        // The dimensions object is read without a null check, so the JSON must carry it. Each side
        // then rounds up like the weight, so "10.2" becomes 11.
        product.setLength(new BigDecimal(this.getDimension().getLength()).setScale(0, RoundingMode.CEILING).intValue());

        product.setHeight(new BigDecimal(this.getDimension().getHeight()).setScale(0, RoundingMode.CEILING).intValue());

        product.setWidth(new BigDecimal(this.getDimension().getWidth()).setScale(0, RoundingMode.CEILING).intValue());

        product.setSku(this.getSku());

        product.setFeatured(this.getFeatured());

        product.setPurchasable(this.getPurchasable());

        // A missing stock quantity is stored as 0 and missing flags as false, through the getters'
        // defaults.
        product.setStockQuantity(this.getStockQuantity());

        product.setInStock(this.getInStock());

        // Tax status, like name, description, status and SKU, has no default and is passed on as
        // null when absent.
        product.setTaxStatus(this.getTaxStatus());

        product.setShippingRequired(this.getShippingRequired());

        product.setShippingTaxable(this.getShippingTaxable());

        // The image list is rebuilt on each call. Every JSON image is converted onto the Image
        // that ImageModel finds for its id, so images missing from the JSON drop out of the
        // product's list.
        RealmList<Image> _images = new RealmList<>();
        if (this.getImages() != null) {
            for (GSONImage item : this.getImages()) {
                Image obj = item.toImageRealmObject(ImageModel.getImage(realm, item.getId()));
                _images.add(obj);
            }
        }

        product.setImages(_images);

        // Categories are linked, not created, and an id with no stored Category is skipped. With
        // categories 3 and 7 in the JSON and only 3 in Realm, the product gets just 3.
        RealmList<Category> _categories = new RealmList<>();
        if (this.getCategories() != null) {
            for (GSONCategory item : this.getCategories()) {
                Category obj = CategoryModel.getCategory(realm, item.getId());

                if (obj != null) {
                    _categories.add(obj);
                }
            }
        }

        product.setCategories(_categories);

        // Attributes go through GSONAttribute.toAttributeRealmObject onto the stored Attribute for
        // each id, and the new list replaces the old one.
        RealmList<Attribute> _attributes = new RealmList<>();
        if (this.getAttributes() != null) {
            for (GSONAttribute item : this.getAttributes()) {
                Attribute obj = item.toAttributeRealmObject(AttributeModel.getAttribute(realm, item.getId()));
                _attributes.add(obj);
            }
        }
        product.setAttributes(_attributes);

        // Each related id is wrapped in a new RealmInteger; a null or empty array leaves an empty
        // list.
        RealmList<RealmInteger> _relatedIds = new RealmList<>();
        if (this.getRelatedIds() != null && this.getRelatedIds().length != 0) {

            for (Integer item : this.getRelatedIds()) {
                RealmInteger obj = new RealmInteger();
                obj.setValue(item);
                _relatedIds.add(obj);
            }
        }
        product.setRelatedIds(_relatedIds);

        // type has no default, so the JSON must carry it for this comparison. Every conversion of
        // a variable product clears the variation-downloaded flag. The completion flag is cleared
        // only for a Product created in this call, so an existing one keeps its stored value.
        if (product.getType().equals("variable")) {
            product.setVariationDownloaded(false);

            if (newProduct) {
                product.setDataCompleted(false);
            }
        }

        return product;
    }


    /**
     * Accessor
     */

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        if (price != null && !price.isEmpty()) {
            return price;
        }
        else {
            return "0";
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        if (salePrice != null && !salePrice.isEmpty()) {
            return salePrice;
        }
        else {
            return "0";
        }
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getOnSale() {
        if (onSale != null) {
            return onSale;
        }
        else {
            return false;
        }
    }

    public void setOnSale(Boolean onSale) {
        this.onSale = onSale;
    }

    /**
     * Only null falls back to the fixed timestamp; an empty string is passed on and fails in the
     * parser.
     */
    public String getDateCreated() {
        if (dateCreated == null) {
            return "2001-01-01T00:00:01";
        }
        else {
            return dateCreated;
        }
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateModified() {
        if (dateModified == null) {
            return "2001-01-01T00:00:01";
        }
        else {
            return dateModified;
        }
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getWeight() {
        if (weight != null && !weight.isEmpty()) {
            return weight;
        }
        else {
            return "0";
        }
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public GSONDimension getDimension() {
        return dimension;
    }

    public void setDimension(GSONDimension dimension) {
        this.dimension = dimension;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Boolean getFeatured() {
        if (featured != null) {
            return featured;
        }
        else {
            return false;
        }
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean getPurchasable() {
        if (purchasable != null) {
            return purchasable;
        }
        else {
            return false;
        }
    }

    public void setPurchasable(Boolean purchasable) {
        this.purchasable = purchasable;
    }

    public Integer getStockQuantity() {
        if (stockQuantity != null) {
            return stockQuantity;
        }
        else {
            return 0;
        }
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public Boolean getInStock() {
        if (inStock != null) {
            return inStock;
        }
        else {
            return false;
        }
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public String getTaxStatus() {
        return taxStatus;
    }

    public void setTaxStatus(String taxStatus) {
        this.taxStatus = taxStatus;
    }

    public Boolean getShippingRequired() {
        if (shippingRequired != null) {
            return shippingRequired;
        }
        else {
            return false;
        }
    }

    public void setShippingRequired(Boolean shippingRequired) {
        this.shippingRequired = shippingRequired;
    }

    public Boolean getShippingTaxable() {
        if (shippingTaxable != null) {
            return shippingTaxable;
        }
        else {
            return false;
        }
    }

    public void setShippingTaxable(Boolean shippingTaxable) {
        this.shippingTaxable = shippingTaxable;
    }

    public ArrayList<GSONImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<GSONImage> images) {
        this.images = images;
    }

    public ArrayList<GSONAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<GSONAttribute> attributes) {
        this.attributes = attributes;
    }

    public ArrayList<GSONCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<GSONCategory> categories) {
        this.categories = categories;
    }

    public Integer[] getVariations() {
        return variations;
    }

    public void setVariations(Integer[] variations) {
        this.variations = variations;
    }

    public Integer[] getRelatedIds() {
        return relatedIds;
    }

    public void setRelatedIds(Integer[] relatedIds) {
        this.relatedIds = relatedIds;
    }
}
