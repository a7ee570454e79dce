/*
 * Looks up one review by id and returns a detached copy. A null or zero id, or no match, returns
 * null; negative ids are still queried.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Review;

import io.realm.Realm;

public class ReviewModel {
    public static Review getReview(Realm realm, Integer reviewId) {
        Review review = null;

        if (reviewId != null && reviewId != 0) {
            review = realm.where(Review.class).equalTo("reviewId", reviewId).findFirst();

            if (review != null) {
                review = realm.copyFromRealm(review);
            }
        }
        return review;
    }
}
