/*
 * Stores one product review through Realm, keyed by reviewId, with author name, email, text,
 * rating, a verified flag and a creation time. The constructor fills every field, giving the
 * @Required id, rating and verified flag non-null defaults and stamping createdAt with the time of
 * construction. Because reviewId starts at 0 and is the primary key, each review needs its own id
 * before being stored alongside others.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.GregorianCalendar;

@SuppressWarnings("unused")
public class Review extends RealmObject {

    @PrimaryKey
    @Required
    private Integer reviewId;
    private Date createdAt;
    private String review;
    @Required
    private Integer rating;
    private String name;
    private String email;
    @Required
    private Boolean verified;

    public Review() {
        this.reviewId = 0;
        this.createdAt = new GregorianCalendar().getTime();
        this.review = "";
        this.rating = 0;
        this.name = "";
        this.email = "";
        this.verified = false;
    }

    public Integer getReviewId() {
        return this.reviewId;
    }

    public void setReviewId(Integer reviewId) {
        this.reviewId = reviewId;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getReview() {
        return this.review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public Integer getRating() {
        return this.rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getVerified() {
        return this.verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }
}
