package com.talranix.blossom.Retrofit.Review;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.Review;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Gson shape of a product review. Getters replace a missing rating with 0, a missing flag with
 * false and a missing date with a fixed default.
 */
public class GSONReview {

    @SerializedName("id")
    private Integer reviewId;
    @SerializedName("date_created")
    private String dateCreated;
    @SerializedName("review")
    private String review;
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("verified")
    private Boolean verified;

    /**
     * Copies this review onto the given Review, or a new one when null. The name keeps the
     * spelling its caller uses.
     */
    public Review toRevieweRealmObject(Review review) {
        if (review == null) {
            review = new Review();
        }

        review.setReviewId(this.getReviewId());
        // Same strict "yyyy-MM-ddTHH:mm:ss" parsing as GSONProduct, in the default time zone.
        review.setCreatedAt(ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this.getDateCreated()).toDate());
        review.setReview(this.getReview());
        review.setRating(this.getRating());
        review.setName(this.getName());
        review.setEmail(this.getEmail());
        review.setVerified(this.getVerified());

        return review;
    }

    public Integer getReviewId() {
        return (reviewId != null) ? reviewId : 0;
    }

    public String getDateCreated() {
        return (dateCreated != null) ? dateCreated : "2001-01-01T00:00:01";
    }

    public String getReview() {
        return (review != null) ? review : "";
    }

    public Integer getRating() {
        return (rating != null) ? rating : 0;
    }

    public String getName() {
        return (name != null) ? name : "";
    }

    public String getEmail() {
        return (email != null) ? email : "";
    }

    public Boolean getVerified() {
        return (verified != null) ? verified : false;
    }
}
