/*
 * Reads slider images from Realm and replaces the whole stored set at once; a lookup by a positive
 * image id returns a detached copy.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.Slider;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SliderModel {
    public static RealmResults<Slider> getSliders(Realm realm) {
        return realm.where(Slider.class).findAll();
    }

    public static Slider getSlider(Realm realm, Integer imageId) {
        Slider slider = null;
        if (imageId != null && imageId > 0) {
            slider = realm.where(Slider.class).equalTo("imageId", imageId).findFirst();

            if (slider != null) {
                slider = realm.copyFromRealm(slider);
            }
        }
        return slider;
    }

    /**
     * Deletes every stored slider and inserts the list in one transaction, so afterwards the store
     * holds exactly the given list. Plain copyToRealm works here because the old rows are already
     * gone.
     */
    public static void saveSliders(Realm realm, ArrayList<Slider> sliders) {
        realm.beginTransaction();
        realm.delete(Slider.class);
        for (Slider slider : sliders) {
            realm.copyToRealm(slider);
        }
        realm.commitTransaction();
    }
}
