/*
 * Upgrades an existing Realm file's schema one step at a time when its stored version is older
 * than the schemaVersion(4) that MainActivity configures. Each if-block handles one version and
 * increments oldVersion, so the blocks run in a chain: a file at version 1 skips creating Slider
 * and then runs the Cart, version-2 and version-3 steps in order. All changes go through the
 * DynamicRealm's RealmSchema, using class and field names as strings.
 */
package com.talranix.blossom;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 files have no Slider class; it is created with four nullable boxed or object
        // fields.
        if (oldVersion == 0) {
            schema.create("Slider")
                    .addField("imageId", Integer.class)
                    .addField("createdAt", Date.class)
                    .addField("updatedAt", Date.class)
                    .addField("url", String.class);

            oldVersion++;
        }

        // Adds two nullable Cart fields; existing carts hold null in both.
        if (oldVersion == 1) {
            schema.get("Cart")
                    .addField("customerId", Integer.class)
                    .addField("transactionFromThisDevice", Boolean.class);

            oldVersion++;
        }

        if(oldVersion == 2) {
            schema.get("Slider")
                    .addIndex("imageId")
                    .addPrimaryKey("imageId");

            // renameField keeps the stored values under the new names, so Product and Payment
            // descriptions survive the rename.
            schema.get("Product").renameField("description", "productDescription");

            schema.get("Payment").renameField("description", "paymentDescription");

            oldVersion++;
        }
        // The final step, so it has no increment; it turns many nullable boxed fields into
        // required columns, which must match the version-4 model classes.
        if(oldVersion == 3) {
            // Each class that has a primary key has it removed before its fields change and added
            // back at the end of the same chain, which leaves the key on the now-required id
            // field.
            schema.get("Attribute")
                    .removePrimaryKey()
                    .setRequired("attributeId", true)
                    .setRequired("position", true)
                    .setRequired("visible", true)
                    .setRequired("variation", true)
                    .addPrimaryKey("attributeId")
            ;

            // Classes changed without removePrimaryKey only have their nullability changed.
            schema.get("Cart")
                    .setRequired("shippingProvinceId", true)
                    .setRequired("shippingCityId", true)
                    .setRequired("shippingSubdistrictId", true)
                    .setRequired("orderId", true)
                    .setRequired("customerId", true)
                    .setRequired("transactionFromThisDevice", true)
            ;

            schema.get("CartItem")
                    .setRequired("productId", true)
                    .setRequired("productVariationId", true)
                    .setRequired("quantity", true)
            ;


            schema.get("Category")
                    .removePrimaryKey()
                    .setRequired("categoryId", true)
                    .setRequired("parentCategoryId", true)
                    .setRequired("menuOrder", true)
                    .addPrimaryKey("categoryId")
            ;

            schema.get("City")
                    .removePrimaryKey()
                    .setRequired("provinceId", true)
                    .setRequired("cityId", true)
                    .addPrimaryKey("cityId")
            ;

            schema.get("Image")
                    .removePrimaryKey()
                    .setRequired("isImageDownloaded", true)
                    .setRequired("imageId", true)
                    .setRequired("position", true)
                    .addPrimaryKey("imageId")
            ;

            schema.get("Payment")
                    .setRequired("enabled", true)
            ;


            schema.get("Product")
                    .removePrimaryKey()
                    .setRequired("sortPrice", true)
                    .setRequired("productId", true)
                    .setRequired("isDeleted", true)
                    .setRequired("isVariation", true)
                    .setRequired("isVariationDownloaded", true)
                    .setRequired("isReviewDownloaded", true)
                    .setRequired("isDataCompleted", true)
                    .setRequired("weight", true)
                    .setRequired("length", true)
                    .setRequired("width", true)
                    .setRequired("height", true)
                    .setRequired("onSale", true)
                    .setRequired("featured", true)
                    .setRequired("purchasable", true)
                    .setRequired("stockQuantity", true)
                    .setRequired("inStock", true)
                    .setRequired("shippingRequired", true)
                    .setRequired("shippingTaxable", true)
                    .addPrimaryKey("productId")
            ;

            schema.get("Province")
                    .removePrimaryKey()
                    .setRequired("provinceId", true)
                    .addPrimaryKey("provinceId")
            ;

            schema.get("RealmInteger")
                    .setRequired("value", true)
            ;

            schema.get("Review")
                    .removePrimaryKey()
                    .setRequired("verified", true)
                    .setRequired("reviewId", true)
                    .setRequired("rating", true)
                    .addPrimaryKey("reviewId")
            ;

            schema.get("SimulationComponent")
                    .setRequired("categoryId", true)
            ;

            schema.get("SimulationProduct")
                    .setRequired("quantity", true)
                    .setRequired("productId", true)
                    .setRequired("productVariationId", true)
            ;

            // Slider's key from step 2 is removed and added back around the required change, the
            // same pattern as the other keyed classes.
            schema.get("Slider")
                    .removePrimaryKey()
                    .setRequired("imageId", true)
                    .addPrimaryKey("imageId")
            ;

            schema.get("Subdistrict")
                    .removePrimaryKey()
                    .setRequired("cityId", true)
                    .setRequired("provinceId", true)
                    .setRequired("subdistrictId", true)
                    .addPrimaryKey("subdistrictId")
            ;

            schema.get("User")
                    .setRequired("userId", true)
            ;

            // Removing parentCategory deletes the data in that column; parentCategoryId, made
            // required above, stays.
            schema.get("Category")
                    .removeField("parentCategory")
            ;

        }
    }
}
