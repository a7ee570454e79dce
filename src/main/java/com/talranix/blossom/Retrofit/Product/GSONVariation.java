/*
 * Holds one product variation as read from JSON by Gson and copies it onto a Realm Product flagged
 * as a variation. The conversion mirrors GSONProduct for prices, dates, sizes, stock and tax. It
 * differs in taking a single image instead of a list, in having no type, description, categories
 * or related ids, and in naming the product after the options of its attributes.
 */
package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Model.Model.AttributeModel;
import com.talranix.blossom.Model.Model.ImageModel;
import com.talranix.blossom.Object.Realm.Attribute;
import com.talranix.blossom.Object.Realm.Image;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.joda.time.format.ISODateTimeFormat;

public class GSONVariation {
    @SerializedName("id")
    private Integer id;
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
    @SerializedName("purchasable")
    private Boolean purchasable;
    @SerializedName("stock_quantity")
    private Integer stockQuantity;
    @SerializedName("in_stock")
    private Boolean inStock;
    @SerializedName("tax_status")
    private String taxStatus;
    @SerializedName("attributes")
    private ArrayList<GSONVariationAttribute> attributes;
    /**
     * A single image object here, unlike the images array in GSONProduct.
     */
    @SerializedName("image")
    private GSONImage image;

    /**
     * Fills the given Product, or a new one when it is null, and returns it. Fields this class
     * does not carry, such as description, type and categories, are left as they were on a reused
     * Product.
     */
    public Product toProductRealmObject(Realm realm, Product product) {

        if (product == null) {
            product = new Product();
        }

        product.setProductId(this.getId());

        // The sort key is refreshed by the price setters, so the sale flag comes first.
        product.setOnSale(this.getOnSale());

        // Blank prices become "0" through the getters before parsing; other non-numeric text
        // throws NumberFormatException.
        product.setPrice(new BigDecimal(this.getPrice()));

        product.setDiscountedPrice(new BigDecimal(this.getSalePrice()));

        product.setStatus(this.getStatus());

        // The parser takes only a date, T and hours:minutes:seconds. A null date uses the getter's
        // fallback, while an empty one fails with IllegalArgumentException.
        product.setCreatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateCreated()).toDate());

        product.setUpdatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateModified()).toDate());

        // Decimal text is rounded up to a whole number, as in GSONProduct. Dimensions must be
        // present in the JSON.
        product.setWeight(new BigDecimal(this.getWeight()).setScale(0, RoundingMode.CEILING).intValue());

        // For example, a length of "30.01" is stored as 31.
        product.setLength(new BigDecimal(this.getDimension().getLength()).setScale(0, RoundingMode.CEILING).intValue());

        product.setHeight(new BigDecimal(this.getDimension().getHeight()).setScale(0, RoundingMode.CEILING).intValue());

        product.setWidth(new BigDecimal(this.getDimension().getWidth()).setScale(0, RoundingMode.CEILING).intValue());

        product.setSku(this.getSku());

        // Purchasable, stock quantity and in-stock fall back to false, 0 and false when absent
        // from the JSON.
        product.setPurchasable(this.getPurchasable());

        product.setStockQuantity(this.getStockQuantity());

        product.setInStock(this.getInStock());

        product.setTaxStatus(this.getTaxStatus());

        // The single JSON image becomes a one-item list, or an empty list when absent, replacing
        // any images on a reused Product.
        RealmList<Image> _images = new RealmList<>();

        if (this.getImage() != null) {
            // The stored Image for this id is looked up first, and the JSON is then copied onto
            // whatever the lookup returned.
            Image obj = ImageModel.getImage(realm, this.getImage().getId());
            obj = this.getImage().toImageRealmObject(obj);

            _images.add(obj);
        }

        product.setImages(_images);

        RealmList<Attribute> _attributes = new RealmList<>();

        if (this.getAttributes() != null) {
            // Each attribute is converted onto the stored Attribute that AttributeModel finds for
            // its id.
            for (GSONVariationAttribute item : this.getAttributes()) {
                Attribute obj = item.toAttributeRealmObject(AttributeModel.getAttribute(realm, item.getId()));
                _attributes.add(obj);

                // Every attribute that has an option overwrites the name, so the last one wins.
                // Colour [Red] followed by size [L] names the product "L", and with no options at
                // all the name is not set here.
                if (obj.getOptions().size() > 0) {
                    product.setName(obj.getOptions().first().getName());
                }
            }
        }

        product.setAttributes(_attributes);

        // Marks the record as a variation, a flag GSONProduct does not set.
        product.setVariation(true);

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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public GSONImage getImage() {
        return image;
    }

    public void setImage(GSONImage image) {
        this.image = image;
    }

    public ArrayList<GSONVariationAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<GSONVariationAttribute> attributes) {
        this.attributes = attributes;
    }
}
