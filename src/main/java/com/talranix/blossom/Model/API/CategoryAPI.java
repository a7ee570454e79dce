package com.talranix.blossom.Model.API;

import android.util.Log;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Retrofit.Category.CategoryService;
import com.talranix.blossom.Retrofit.PageParameter;

import io.realm.Realm;

import java.util.ArrayList;

public class CategoryAPI {

    /**
     * Downloads every category page by page, then links each category to its subcategories
     * (CategoryService stores them one by one without links). The callback fires once, on a
     * background thread, with the categories or an error.
     */
    public static void fetchData(final APICallback callback) {
        CategoryService.fetchDataCategories(new ArrayList<Category>(), new PageParameter(1, 10), new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                // Linking also runs after a failed page, so the categories stored by the earlier
                // pages (and by earlier syncs) are linked.
                Realm realm = Realm.getDefaultInstance();
                try {
                    CategoryModel.linkCategories(realm);
                } catch (Exception e) {
                    Log.e("CategoryAPI", e.toString());
                } finally {
                    realm.close();
                }

                if (callback != null) {
                    callback.callback(arrayList, error);
                }
            }
        });
    }
}
