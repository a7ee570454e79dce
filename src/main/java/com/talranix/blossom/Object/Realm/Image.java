package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is a Realm model for a product image. imageId is the shop's image id and the primary key;
 * imageURL is what the screens load.
 */
public class Image extends RealmObject {

    /**
     * Every new Image starts at 0, so assign the real id before storing.
     */
    @Required
    @PrimaryKey
    private Integer imageId;

    private String imageURL;

    @Required
    private Integer position;

    private String title;

    private String alt;

    private Date createdAt;

    private Date updatedAt;

    /**
     * False until the image file has been downloaded.
     */
    @Required
    private Boolean isImageDownloaded;

    /** Default constructor **/
    public Image() {
        // These defaults keep the @Required fields non-null.
        setImageId(0);
        setImageURL("");
        setPosition(0);
        setTitle("");
        setAlt("");
        setCreatedAt(new GregorianCalendar().getTime());
        setUpdatedAt(new GregorianCalendar().getTime());
        setImageDownloaded(false);
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setImageDownloaded(Boolean imageDownloaded) {
        this.isImageDownloaded = imageDownloaded;
    }
}
