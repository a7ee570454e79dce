/*
 * Realm record of one home slider image, holding its address and two timestamps.
 * GSONMetaSlider.toSliderRealmObject fills every field through the setters, and url is the only
 * value read back here.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Realm-stored home-screen slider image. imageId is the media id and the primary key.
 */
@SuppressWarnings("unused")
public class Slider extends RealmObject {

    @PrimaryKey
    @Required
    private Integer imageId;
    private Date createdAt;
    private Date updatedAt;
    private String url;

    public Slider() {
        // Until setImageId runs, every new Slider carries the same key, 0.
        this.imageId = 0;
        // The construction time is a placeholder that the media item's own dates replace.
        this.createdAt = new GregorianCalendar().getTime();
        this.updatedAt = new GregorianCalendar().getTime();
        this.url = "";
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
