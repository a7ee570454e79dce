package com.talranix.blossom.Retrofit.MetaSlider;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Slider;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson shape of a WordPress media item used as a home slider image.
 */
public class GSONMetaSlider {

    @SerializedName("id")
    private Integer imageId;
    @SerializedName("source_url")
    private String sourceUrl;
    @SerializedName("date")
    private String date;
    @SerializedName("modified")
    private String modified;

    /**
     * Copies this media item onto the given Slider, or a new one when null.
     */
    public Slider toSliderRealmObject(Slider slider) {
        if (slider == null) {
            slider = new Slider();
        }

        slider.setImageId(this.getImageId());
        slider.setUrl(this.getSourceUrl());
        // Same strict "yyyy-MM-ddTHH:mm:ss" parsing as GSONProduct, in the default time zone.
        slider.setCreatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDate()).toDate());
        slider.setUpdatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getModified()).toDate());

        return slider;
    }

    public Integer getImageId() {
        return (imageId != null) ? imageId : 0;
    }

    public String getSourceUrl() {
        return (sourceUrl != null) ? sourceUrl : "";
    }

    public String getDate() {
        return (date != null) ? date : "2001-01-01T00:00:01";
    }

    public String getModified() {
        return (modified != null) ? modified : "2001-01-01T00:00:01";
    }
}
