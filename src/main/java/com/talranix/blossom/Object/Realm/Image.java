package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_ImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is a Realm model for a product image. imageId is the shop's image id and the primary key;
 * imageURL is what the screens load.
 */
public class Image extends RealmObject implements com_talranix_blossom_Object_Realm_ImageRealmProxyInterface {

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
        // Inject the context before the setters below, so that on a proxy the defaults are written
        // through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
        realmSet$imageId(imageId);
    }

    public String getImageURL() {
        return realmGet$imageURL();
    }

    public void setImageURL(String imageURL) {
        realmSet$imageURL(imageURL);
    }

    public void setPosition(Integer position) {
        realmSet$position(position);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setAlt(String alt) {
        realmSet$alt(alt);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setImageDownloaded(Boolean imageDownloaded) {
        realmSet$isImageDownloaded(imageDownloaded);
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$imageId() {
        return imageId;
    }

    @Override
    public String realmGet$imageURL() {
        return imageURL;
    }

    @Override
    public Integer realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$alt() {
        return alt;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public Boolean realmGet$isImageDownloaded() {
        return isImageDownloaded;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$imageId(Integer imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$imageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public void realmSet$position(Integer position) {
        this.position = position;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$alt(String alt) {
        this.alt = alt;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$isImageDownloaded(Boolean isImageDownloaded) {
        this.isImageDownloaded = isImageDownloaded;
    }
}
