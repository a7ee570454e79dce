package com.talranix.blossom.Retrofit.Product;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Image;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson shape of a product or variation image. Getters replace a missing id or position with 0,
 * missing text with "" and missing dates with a fixed default.
 */
public class GSONImage {

    @SerializedName("id")
    private Integer id;
    @SerializedName("src")
    private String src;
    @SerializedName("name")
    private String name;
    @SerializedName("alt")
    private String alt;
    @SerializedName("position")
    private Integer position;
    @SerializedName("date_created")
    private String dateCreated;
    @SerializedName("date_modified")
    private String dateModified;

    /**
     * Copies this image onto the given Image, or a new one when null. A new image, or one whose
     * address changed, is marked as not downloaded.
     */
    public Image toImageRealmObject(Image image) {
        if (image == null) {
            image = new Image();
            image.setImageDownloaded(false);
        } else if (image.getImageURL() == null || !image.getImageURL().equals(this.getSrc())) {
            image.setImageDownloaded(false);
        }

        image.setImageId(this.getId());
        image.setImageURL(this.getSrc());
        image.setTitle(this.getName());
        image.setAlt(this.getAlt());
        image.setPosition(this.getPosition());
        // Same strict "yyyy-MM-ddTHH:mm:ss" parsing as GSONProduct, in the default time zone.
        image.setCreatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateCreated()).toDate());
        image.setUpdatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateModified()).toDate());

        return image;
    }

    /**
     * Never null, because ImageModel.getImage unboxes it.
     */
    public Integer getId() {
        return (id != null) ? id : 0;
    }

    public String getSrc() {
        return (src != null) ? src : "";
    }

    public String getName() {
        return (name != null) ? name : "";
    }

    public String getAlt() {
        return (alt != null) ? alt : "";
    }

    public Integer getPosition() {
        return (position != null) ? position : 0;
    }

    public String getDateCreated() {
        return (dateCreated != null) ? dateCreated : "2001-01-01T00:00:01";
    }

    public String getDateModified() {
        return (dateModified != null) ? dateModified : "2001-01-01T00:00:01";
    }
}
