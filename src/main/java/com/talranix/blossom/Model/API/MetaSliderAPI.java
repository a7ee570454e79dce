package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Object.Realm.Slider;
import com.talranix.blossom.Retrofit.MetaSlider.MetaSliderService;

import java.util.ArrayList;

public class MetaSliderAPI {

    /**
     * Downloads the home slider images and stores them in place of the previous ones. A fresh list
     * per call, since the service stores every entry of the list it is given. The callback fires
     * once, on a background thread.
     */
    public static void fetchDatas(APICallback callback) {
        MetaSliderService.fetchDatas(new ArrayList<Slider>(), callback);
    }
}
