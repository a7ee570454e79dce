/*
 * Stores Image records in Realm, looks one up by id as a detached copy, and lists those whose
 * isImageDownloaded flag is false.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Image;

import io.realm.Realm;
import io.realm.RealmResults;

public class ImageModel {
    public static Image getImage(Realm realm, Integer imageId) {
        Image imageObject = null;

        if (imageId > 0) {
            imageObject = realm.where(Image.class).equalTo("imageId", imageId).findFirst();

            if (imageObject != null) {
                imageObject = realm.copyFromRealm(imageObject);
            }
        }

        return imageObject;
    }

    /**
     * Live results, so an image drops out of this list once it is stored with isImageDownloaded
     * set to true.
     */
    public static RealmResults<Image> getNeedDownloadImages(Realm realm) {
        return realm.where(Image.class).equalTo("isImageDownloaded", false).findAll();
    }

    public static void saveImage(Realm realm, Image imageObject) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(imageObject);
        realm.commitTransaction();
    }
}
