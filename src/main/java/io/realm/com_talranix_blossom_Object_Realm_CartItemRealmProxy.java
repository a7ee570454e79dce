/*
 * Maps the CartItem model onto a row of the "CartItem" table. The nested column-info class
 * resolves a column key for each of the eight persisted fields. Each proxy reads and writes its
 * row through a ProxyState that realm$injectObjectContext fills from the thread-local object
 * context. Static helpers create managed CartItems from JSON objects or streams, copy or upsert
 * plain objects keyed by guid, bulk-insert through native table calls, and build detached copies
 * down to a depth limit. Product links are handed to the Product proxy's matching helper, with one
 * shared cache per call tree so each source object maps to a single row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talranix.blossom.Object.Realm.CartItem;
import com.talranix.blossom.Object.Realm.Product;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of CartItem whose getters and setters go to a stored row instead of Java fields.
 * Every accessor relies on proxyState and columnInfo having been injected before use.
 */
@SuppressWarnings("all")
public class com_talranix_blossom_Object_Realm_CartItemRealmProxy extends com.talranix.blossom.Object.Realm.CartItem
    implements RealmObjectProxy, com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface {

    /**
     * Caches the table column key for each CartItem property, so accessors do not look columns up
     * by name on every read or write. There is one key field per property, and all eight are kept
     * in step by both constructors and by copy.
     */
    static final class CartItemColumnInfo extends ColumnInfo {
        long guidColKey;
        long productIdColKey;
        long productColKey;
        long productVariationIdColKey;
        long productVariationColKey;
        long quantityColKey;
        long priceStringColKey;
        long subtotalStringColKey;

        /**
         * super(8) sizes the base details for eight columns. Each addColumnDetails call finds the
         * property by the same Java and internal name in the "CartItem" object schema and stores
         * the key it returns. Adding a property means changing this count, this list, copy, and
         * createExpectedObjectSchemaInfo together.
         */
        CartItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CartItem");
            this.guidColKey = addColumnDetails("guid", "guid", objectSchemaInfo);
            this.productIdColKey = addColumnDetails("productId", "productId", objectSchemaInfo);
            this.productColKey = addColumnDetails("product", "product", objectSchemaInfo);
            this.productVariationIdColKey = addColumnDetails("productVariationId", "productVariationId", objectSchemaInfo);
            this.productVariationColKey = addColumnDetails("productVariation", "productVariation", objectSchemaInfo);
            this.quantityColKey = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.priceStringColKey = addColumnDetails("priceString", "priceString", objectSchemaInfo);
            this.subtotalStringColKey = addColumnDetails("subtotalString", "subtotalString", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base constructor copies the shared details and the mutable flag,
         * then copy(src, this) transfers the eight typed keys.
         */
        CartItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same keys, used by the base class to hand out mutable or
         * immutable variants.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CartItemColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be CartItemColumnInfo, or the casts throw ClassCastException. A key
         * field missing from this list would keep its default value in the copy, and accessors
         * would then address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CartItemColumnInfo src = (CartItemColumnInfo) rawSrc;
            final CartItemColumnInfo dst = (CartItemColumnInfo) rawDst;
            dst.guidColKey = src.guidColKey;
            dst.productIdColKey = src.productIdColKey;
            dst.productColKey = src.productColKey;
            dst.productVariationIdColKey = src.productVariationIdColKey;
            dst.productVariationColKey = src.productVariationColKey;
            dst.quantityColKey = src.quantityColKey;
            dst.priceStringColKey = src.priceStringColKey;
            dst.subtotalStringColKey = src.subtotalStringColKey;
        }
    }

    /**
     * Passed as the alias argument for the class and for each property in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo returns this same
     * instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the context's column info. It stays null on a
     * proxy that was never injected, and any accessor call on such a proxy would fail.
     */
    private CartItemColumnInfo columnInfo;
    /**
     * Holds the realm, row, accept-default flag and excluded fields for this proxy. It also tracks
     * whether construction is still in progress, which the setters check to pick their path.
     */
    private ProxyState<com.talranix.blossom.Object.Realm.CartItem> proxyState;

    /**
     * Assumes proxyState is already set when the body runs. Each creation site in this class sets
     * the thread-local object context just before `new` and clears it afterwards. Marking
     * construction finished switches every setter from the default-value path to the normal write
     * path.
     */
    com_talranix_blossom_Object_Realm_CartItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: a proxy that already has a ProxyState keeps it. Otherwise it copies the realm,
     * row, column info, accept-default flag and excluded-field list from the per-thread context
     * into a fresh ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context must have been set by the caller on this same thread, because
        // BaseRealm.objectContext is per-thread. createOrUpdateUsingJsonObject, copyOrUpdate and
        // newProxyInstance all set it just before constructing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CartItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.talranix.blossom.Object.Realm.CartItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm before reading, so a read on an unusable instance fails without
     * touching the row. The value may be null, because guid is declared nullable in the schema.
     */
    @Override
    public String realmGet$guid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.guidColKey);
    }

    /**
     * guid is the primary key, so it is fixed once the object exists. During construction the call
     * is ignored, because the row was already created with its key. After construction the method
     * validates the realm and then always throws RealmException.
     */
    @Override
    public void realmSet$guid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'guid' cannot be changed after object was created.");
    }

    /**
     * Stored as a long and narrowed to int. Values written through the setters come from an
     * Integer and so always fit. The declared return type is Integer, but this getter never
     * returns null; it boxes the stored number.
     */
    @Override
    public Integer realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productIdColKey);
    }

    /**
     * Two paths. While the proxy is being constructed, the value is written only when the context
     * accepts defaults, and the final `true` flags it as a default value. Afterwards the realm is
     * validated and the row updated directly. Both paths reject null, because productId is a
     * required column.
     */
    @Override
    public void realmSet$productId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, values assigned while building a proxy
            // over an existing row are dropped. That keeps newProxyInstance and the update lookups
            // from overwriting stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
            }
            row.getTable().setLong(columnInfo.productIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.productIdColKey, value);
    }

    /**
     * A null link yields null. Otherwise the linked object key is wrapped as a Product of the same
     * realm, with defaults not accepted and no excluded fields, so wrapping never rewrites the
     * linked row.
     */
    @Override
    public Product realmGet$product() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.productColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.productColKey), false, Collections.<String>emptyList());
    }

    /**
     * During construction, the link is set only when defaults are accepted and "product" is not in
     * the excluded fields. createOrUpdateUsingJsonObject excludes it when the JSON supplies the
     * link itself. After construction, the value is validated and its row key linked; unmanaged
     * values are not copied on this path.
     */
    @Override
    public void realmSet$product(Product value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("product")) {
                return;
            }
            // An unmanaged Product assigned as a default is first persisted with
            // copyToRealmOrUpdate, so there is a row key to link to. A Product that is already
            // managed is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.productColKey);
            } else {
                proxyState.checkValidObject(value);
                // The last argument marks this as a default-value write, matching the scalar
                // setters' construction path.
                row.getTable().setLink(columnInfo.productColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.productColKey);
        } else {
            proxyState.checkValidObject(value);
            // The cast to RealmObjectProxy requires a managed value. checkValidObject runs first
            // on this and the construction path.
            proxyState.getRow$realm().setLink(columnInfo.productColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same storage and narrowing as productId: the long column is cast to int and never returned
     * as null.
     */
    @Override
    public Integer realmGet$productVariationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productVariationIdColKey);
    }

    /**
     * Follows the productId pattern: construction writes are gated on accepted defaults, and null
     * is rejected in both paths because the column is required.
     */
    @Override
    public void realmSet$productVariationId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productVariationId' to null.");
            }
            row.getTable().setLong(columnInfo.productVariationIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productVariationId' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.productVariationIdColKey, value);
    }

    /**
     * Links to the same Product table as product, so product and productVariation may point at the
     * same row or at different rows.
     */
    @Override
    public Product realmGet$productVariation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.productVariationColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.productVariationColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$product with "productVariation" as the excluded-field name. Any change to
     * the product link rules has to be made in both setters.
     */
    @Override
    public void realmSet$productVariation(Product value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("productVariation")) {
                return;
            }
            // As with product, an unmanaged default Product is persisted before its row key is
            // used.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.productVariationColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.productVariationColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.productVariationColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.productVariationColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Required integer column read through getLong and cast to int, so it never returns null.
     */
    @Override
    public Integer realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.quantityColKey);
    }

    /**
     * Null is rejected in both paths because quantity is a required column. A non-null value is
     * widened to long for storage.
     */
    @Override
    public void realmSet$quantity(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
            }
            row.getTable().setLong(columnInfo.quantityColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.quantityColKey, value);
    }

    /**
     * priceString is nullable, so this may return null.
     */
    @Override
    public String realmGet$priceString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.priceStringColKey);
    }

    /**
     * Unlike the integer setters, null is accepted: it clears the column with setNull. During
     * construction it carries the default flag and returns early before setString.
     */
    @Override
    public void realmSet$priceString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceStringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.priceStringColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceStringColKey, value);
    }

    /**
     * Nullable string column read the same way as priceString.
     */
    @Override
    public String realmGet$subtotalString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subtotalStringColKey);
    }

    /**
     * Same rules as realmSet$priceString: null clears the column, and construction writes apply
     * only when defaults are accepted.
     */
    @Override
    public void realmSet$subtotalString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtotalStringColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtotalStringColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtotalStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtotalStringColKey, value);
    }

    /**
     * The builder takes the class name, false for the embedded flag, 8 persisted properties and 0
     * computed ones. Each property's booleans are primary key, indexed and required. guid is the
     * key but not required, which is why the lookups below search for a null key. productId,
     * productVariationId and quantity are required; both strings are optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CartItem", false, 8, 0);
        builder.addPersistedProperty(NO_ALIAS, "guid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "productId", RealmFieldType.INTEGER, false, false, true);
        // Link properties target the "Product" class by its internal name, which must match the
        // Product schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "product", RealmFieldType.OBJECT, "Product");
        builder.addPersistedProperty(NO_ALIAS, "productVariationId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "productVariation", RealmFieldType.OBJECT, "Product");
        builder.addPersistedProperty(NO_ALIAS, "quantity", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "priceString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subtotalString", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built at class initialization, which Realm compares with or uses to
     * create the stored table.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column keys for the CartItem table from the given schema; the keys are only valid
     * for that schema.
     */
    public static CartItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CartItemColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CartItem";
    }

    /**
     * Holds the internal table class name as a compile-time constant for code that needs it
     * without loading the proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CartItem";
    }

    /**
     * With update set, an existing row matching the JSON guid is wrapped in a proxy that ignores
     * defaults. Otherwise a new row is created with the guid as key. Each remaining field is then
     * applied only when its key appears in the JSON, so absent keys keep the row's current or
     * default values. Nested products go through the Product proxy with the same update flag.
     */
    public static CartItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity two fits the two link fields that can be excluded from default-value handling.
        final List<String> excludeFields = new ArrayList<String>(2);
        com.talranix.blossom.Object.Realm.CartItem obj = null;
        if (update) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
            long pkColumnKey = ((CartItemColumnInfo)realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class)).guidColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null guid looks up the row whose key is null, which the nullable key column
            // allows.
            if (json.isNull("guid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("guid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are not accepted here, so building the proxy leaves the stored row
                    // untouched. The finally block clears the per-thread context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Link keys present in the JSON are
        // excluded so the object's own default links are not applied before the JSON values are
        // set below.
        if (obj == null) {
            if (json.has("product")) {
                excludeFields.add("product");
            }
            if (json.has("productVariation")) {
                excludeFields.add("productVariation");
            }
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    // createObjectInternal gets the key value, the accept-defaults flag true and
                    // the excluded fields. A null guid creates the row with a null key.
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.CartItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.CartItem.class, json.getString("guid"), true, excludeFields);
                }
            } else {
                // Creating without update always needs the key field; only its presence is
                // required, and a JSON null still counts.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
            }
        }
        // The cast works for both branches because each yields this proxy type. Setters from here
        // on run after construction, so each write validates the realm and goes to the row
        // directly.
        final com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) obj;
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                // productId is required, so a JSON null makes realmSet$productId throw
                // IllegalArgumentException rather than clearing the field.
                objProxy.realmSet$productId(null);
            } else {
                // getInt throws JSONException when the value cannot be read as an int.
                objProxy.realmSet$productId((int) json.getInt("productId"));
            }
        }
        if (json.has("product")) {
            if (json.isNull("product")) {
                objProxy.realmSet$product(null);
            } else {
                // The nested object is created or updated first, then linked. With update, an
                // existing Product is reused according to the Product proxy's own key rules.
                com.talranix.blossom.Object.Realm.Product productObj = com_talranix_blossom_Object_Realm_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("product"), update);
                objProxy.realmSet$product(productObj);
            }
        }
        if (json.has("productVariationId")) {
            if (json.isNull("productVariationId")) {
                objProxy.realmSet$productVariationId(null);
            } else {
                objProxy.realmSet$productVariationId((int) json.getInt("productVariationId"));
            }
        }
        if (json.has("productVariation")) {
            if (json.isNull("productVariation")) {
                objProxy.realmSet$productVariation(null);
            } else {
                com.talranix.blossom.Object.Realm.Product productVariationObj = com_talranix_blossom_Object_Realm_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("productVariation"), update);
                objProxy.realmSet$productVariation(productVariationObj);
            }
        }
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                // A JSON null quantity throws IllegalArgumentException for the same reason as
                // productId.
                objProxy.realmSet$quantity(null);
            } else {
                objProxy.realmSet$quantity((int) json.getInt("quantity"));
            }
        }
        if (json.has("priceString")) {
            if (json.isNull("priceString")) {
                // A JSON null clears priceString, since the column is nullable.
                objProxy.realmSet$priceString(null);
            } else {
                objProxy.realmSet$priceString((String) json.getString("priceString"));
            }
        }
        if (json.has("subtotalString")) {
            if (json.isNull("subtotalString")) {
                objProxy.realmSet$subtotalString(null);
            } else {
                objProxy.realmSet$subtotalString((String) json.getString("subtotalString"));
            }
        }
        return obj;
    }

    /**
     * Parses into a plain, unmanaged CartItem, so the setters here only store Java fields. It then
     * persists the result with copyToRealmOrUpdate, which means the stream path always upserts.
     * Keys may come in any order, unknown keys are skipped, and nested products are read in place
     * from the same reader.
     */
    @SuppressWarnings("cast")
    public static com.talranix.blossom.Object.Realm.CartItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.talranix.blossom.Object.Realm.CartItem obj = new com.talranix.blossom.Object.Realm.CartItem();
        final com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Any guid entry, including a JSON null, sets the flag checked after the object ends.
            if (name.equals("guid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$guid((String) reader.nextString());
                } else {
                    // A null token must still be consumed with skipValue, or the next nextName
                    // call would find the null instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$guid(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("productId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productId(null);
                }
            } else if (name.equals("product")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The Product proxy reads the whole nested object from the current reader
                    // position, leaving the reader on the next CartItem key.
                    com.talranix.blossom.Object.Realm.Product productObj = com_talranix_blossom_Object_Realm_ProductRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$product(productObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$product(null);
                }
            } else if (name.equals("productVariationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$productVariationId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productVariationId(null);
                }
            } else if (name.equals("productVariation")) {
                if (reader.peek() != JsonToken.NULL) {
                    com.talranix.blossom.Object.Realm.Product productVariationObj = com_talranix_blossom_Object_Realm_ProductRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$productVariation(productVariationObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$productVariation(null);
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$quantity((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$quantity(null);
                }
            } else if (name.equals("priceString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$priceString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$priceString(null);
                }
            } else if (name.equals("subtotalString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtotalString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtotalString(null);
                }
            } else {
                // Unknown keys are skipped whatever their value type, including nested objects and
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key fails after parsing;
        // nothing has been written to the Realm yet.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
        }
        // Persists the unmanaged object and its nested products in one call, updating a row whose
        // guid already exists.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a live, non-frozen object unchanged when it already belongs to this Realm's file,
     * and rejects one from another thread. Otherwise, with update set and a row whose guid
     * matches, it wraps that row, caches it and overwrites it through update. Without a match it
     * falls back to copy. The cache makes a source object reached twice map to one managed result.
     */
    public static CartItem copyOrUpdate(Realm realm, CartItemColumnInfo columnInfo, CartItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied or updated earlier in the same call tree, as
        // happens with shared or cyclic links.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CartItem) cachedRealmObject;
        }
        com.talranix.blossom.Object.Realm.CartItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
            long pkColumnKey = columnInfo.guidColKey;
            String value = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$guid();
            long rowIndex = Table.NO_MATCH;
            // A null guid is matched against a row with a null key, which the nullable key column
            // allows.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy();
                    // Cached before update runs, so links that lead back to this source object
                    // resolve to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // With no existing row, the call becomes a plain copy. copy still receives the
                // original update flag, so nested Products can still be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row from the source's scalar values in a single builder call, then sets the
     * two links on the new managed proxy. A null source link clears the link. A cached Product is
     * reused. Any other Product is passed to the Product proxy's copyOrUpdate with the same update
     * flag and cache.
     */
    public static CartItem copy(Realm realm, CartItemColumnInfo columnInfo, CartItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Guards against creating the same source object twice when copy is reached directly for
        // an object already handled in this call tree.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CartItem) cachedRealmObject;
        }

        com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) newObject;

        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The guid goes in with the other values; the builder creates the row with this value in
        // the primary-key column.
        builder.addString(columnInfo.guidColKey, realmObjectSource.realmGet$guid());
        builder.addInteger(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.productVariationIdColKey, realmObjectSource.realmGet$productVariationId());
        builder.addInteger(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addString(columnInfo.priceStringColKey, realmObjectSource.realmGet$priceString());
        builder.addString(columnInfo.subtotalStringColKey, realmObjectSource.realmGet$subtotalString());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_talranix_blossom_Object_Realm_CartItemRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Links are set through the proxy's setters after construction, so each target must
        // already be managed; copyOrUpdate or the cache supplies a managed Product.
        com.talranix.blossom.Object.Realm.Product productObj = realmObjectSource.realmGet$product();
        if (productObj == null) {
            realmObjectCopy.realmSet$product(null);
        } else {
            com.talranix.blossom.Object.Realm.Product cacheproduct = (com.talranix.blossom.Object.Realm.Product) cache.get(productObj);
            if (cacheproduct != null) {
                realmObjectCopy.realmSet$product(cacheproduct);
            } else {
                realmObjectCopy.realmSet$product(com_talranix_blossom_Object_Realm_ProductRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Product.class), productObj, update, cache, flags));
            }
        }

        com.talranix.blossom.Object.Realm.Product productVariationObj = realmObjectSource.realmGet$productVariation();
        if (productVariationObj == null) {
            realmObjectCopy.realmSet$productVariation(null);
        } else {
            com.talranix.blossom.Object.Realm.Product cacheproductVariation = (com.talranix.blossom.Object.Realm.Product) cache.get(productVariationObj);
            if (cacheproductVariation != null) {
                realmObjectCopy.realmSet$productVariation(cacheproductVariation);
            } else {
                realmObjectCopy.realmSet$productVariation(com_talranix_blossom_Object_Realm_ProductRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Product.class), productVariationObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Adds one object without updating. A live object from this file just returns its row key.
     * Otherwise a row is created for its guid; an existing row with that guid goes to
     * throwDuplicatePrimaryKeyException. Only non-null fields are written, so null values leave
     * the new row's defaults. Links reuse cached Product rows or insert them first.
     */
    public static long insert(Realm realm, CartItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        // The native table pointer lets the writes below go straight to the native table calls
        // instead of through Row objects.
        long tableNativePtr = table.getNativePtr();
        CartItemColumnInfo columnInfo = (CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with this guid is never reused by insert; it is handed to
            // throwDuplicatePrimaryKeyException instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before links are written, so a Product that refers back to this
        // object during its own insert finds it here.
        cache.put(object, rowIndex);
        Integer realmGet$productId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            // The final false marks an explicit value, not a default.
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        }

        Product productObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$product();
        if (productObj != null) {
            // The cache maps model objects to row keys across the whole insert, so a Product
            // shared by several CartItems is inserted once.
            Long cacheproduct = cache.get(productObj);
            if (cacheproduct == null) {
                cacheproduct = com_talranix_blossom_Object_Realm_ProductRealmProxy.insert(realm, productObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowIndex, cacheproduct, false);
        }
        Integer realmGet$productVariationId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariationId();
        if (realmGet$productVariationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, realmGet$productVariationId, false);
        }

        Product productVariationObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariation();
        if (productVariationObj != null) {
            Long cacheproductVariation = cache.get(productVariationObj);
            if (cacheproductVariation == null) {
                cacheproductVariation = com_talranix_blossom_Object_Realm_ProductRealmProxy.insert(realm, productVariationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex, cacheproductVariation, false);
        }
        Integer realmGet$quantity = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$quantity();
        if (realmGet$quantity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
        }
        String realmGet$priceString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$priceString();
        if (realmGet$priceString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceStringColKey, rowIndex, realmGet$priceString, false);
        }
        String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$subtotalString();
        if (realmGet$subtotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are resolved once for all
     * objects. Objects already in the cache are skipped. A live object from this file only records
     * its existing row key, and every other object follows the same steps as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        long tableNativePtr = table.getNativePtr();
        CartItemColumnInfo columnInfo = (CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class);
        long pkColumnKey = columnInfo.guidColKey;
        CartItem object = null;
        while (objects.hasNext()) {
            object = (CartItem) objects.next();
            // Skipping cached objects means an object listed twice, or already inserted as a link
            // target, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Its row key is recorded so later links to it resolve without a lookup,
                        // and no columns are rewritten.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$guid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single insert, a guid that already exists goes to
                    // throwDuplicatePrimaryKeyException and is not updated.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$productId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                }

                Product productObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$product();
                if (productObj != null) {
                    Long cacheproduct = cache.get(productObj);
                    if (cacheproduct == null) {
                        cacheproduct = com_talranix_blossom_Object_Realm_ProductRealmProxy.insert(realm, productObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowIndex, cacheproduct, false);
                }
                Integer realmGet$productVariationId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariationId();
                if (realmGet$productVariationId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, realmGet$productVariationId, false);
                }

                Product productVariationObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariation();
                if (productVariationObj != null) {
                    Long cacheproductVariation = cache.get(productVariationObj);
                    if (cacheproductVariation == null) {
                        cacheproductVariation = com_talranix_blossom_Object_Realm_ProductRealmProxy.insert(realm, productVariationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex, cacheproductVariation, false);
                }
                Integer realmGet$quantity = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$quantity();
                if (realmGet$quantity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
                }
                String realmGet$priceString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$priceString();
                if (realmGet$priceString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceStringColKey, rowIndex, realmGet$priceString, false);
                }
                String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$subtotalString();
                if (realmGet$subtotalString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
                }
            }
        }
    }

    /**
     * Upsert for one object. It differs from insert in two ways: an existing row with the same
     * guid is reused, and every column is written. Nulls are passed to nativeSetNull and missing
     * links are nullified, so values left over from an earlier version of the row do not survive.
     */
    public static long insertOrUpdate(Realm realm, CartItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        long tableNativePtr = table.getNativePtr();
        CartItemColumnInfo columnInfo = (CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing guid creates a row; a match is reused instead of being reported as a
        // duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Integer realmGet$productId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        } else {
            // Unlike insert, which skips null values, this branch passes the null on to the
            // column.
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
        }

        Product productObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$product();
        if (productObj != null) {
            Long cacheproduct = cache.get(productObj);
            if (cacheproduct == null) {
                // Linked products are upserted too, so an existing Product row with the same key
                // is updated rather than duplicated.
                cacheproduct = com_talranix_blossom_Object_Realm_ProductRealmProxy.insertOrUpdate(realm, productObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowIndex, cacheproduct, false);
        } else {
            // A null link clears any link stored by an earlier write of this row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productColKey, rowIndex);
        }
        Integer realmGet$productVariationId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariationId();
        if (realmGet$productVariationId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, realmGet$productVariationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, false);
        }

        Product productVariationObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariation();
        if (productVariationObj != null) {
            Long cacheproductVariation = cache.get(productVariationObj);
            if (cacheproductVariation == null) {
                cacheproductVariation = com_talranix_blossom_Object_Realm_ProductRealmProxy.insertOrUpdate(realm, productVariationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex, cacheproductVariation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex);
        }
        Integer realmGet$quantity = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$quantity();
        if (realmGet$quantity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quantityColKey, rowIndex, false);
        }
        String realmGet$priceString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$priceString();
        if (realmGet$priceString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceStringColKey, rowIndex, realmGet$priceString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceStringColKey, rowIndex, false);
        }
        String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$subtotalString();
        if (realmGet$subtotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert over the iterator with the same per-object rules as the single insertOrUpdate.
     * Column info is resolved once, cached objects are skipped, and live objects of this file only
     * record their row key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        long tableNativePtr = table.getNativePtr();
        CartItemColumnInfo columnInfo = (CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class);
        long pkColumnKey = columnInfo.guidColKey;
        CartItem object = null;
        while (objects.hasNext()) {
            object = (CartItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$guid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // An existing row with this guid is reused and fully overwritten by the writes
                // below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$productId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
                }

                Product productObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$product();
                if (productObj != null) {
                    Long cacheproduct = cache.get(productObj);
                    if (cacheproduct == null) {
                        cacheproduct = com_talranix_blossom_Object_Realm_ProductRealmProxy.insertOrUpdate(realm, productObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowIndex, cacheproduct, false);
                } else {
                    // Nullifying keeps the stored link in step with the object when the object has
                    // no product.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.productColKey, rowIndex);
                }
                Integer realmGet$productVariationId = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariationId();
                if (realmGet$productVariationId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, realmGet$productVariationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productVariationIdColKey, rowIndex, false);
                }

                Product productVariationObj = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$productVariation();
                if (productVariationObj != null) {
                    Long cacheproductVariation = cache.get(productVariationObj);
                    if (cacheproductVariation == null) {
                        cacheproductVariation = com_talranix_blossom_Object_Realm_ProductRealmProxy.insertOrUpdate(realm, productVariationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex, cacheproductVariation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.productVariationColKey, rowIndex);
                }
                Integer realmGet$quantity = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$quantity();
                if (realmGet$quantity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.quantityColKey, rowIndex, realmGet$quantity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.quantityColKey, rowIndex, false);
                }
                String realmGet$priceString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$priceString();
                if (realmGet$priceString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceStringColKey, rowIndex, realmGet$priceString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priceStringColKey, rowIndex, false);
                }
                String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) object).realmGet$subtotalString();
                if (realmGet$subtotalString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed CartItem into a plain object, following links while currentDepth is at most
     * maxDepth. With maxDepth 1, this item is copied at depth 0, its products at depth 1, and the
     * products' own links (depth 2) become null. The cache records the shallowest depth at which
     * each source was copied. An object reached again at a shallower depth is refilled in place,
     * and a deeper or equal visit returns it unchanged.
     */
    public static CartItem createDetachedCopy(CartItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input or a depth past the limit returns null, which the caller stores as an empty
        // link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.talranix.blossom.Object.Realm.CartItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.talranix.blossom.Object.Realm.CartItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first copied at depth 2 and now reached at depth 1 is refilled,
            // because 1 < 2, so its links get one more level. Reaching it again at depth 2 or
            // deeper returns the existing copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (CartItem)cachedObject.object;
            }
            unmanagedObject = (com.talranix.blossom.Object.Realm.CartItem) cachedObject.object;
            // The lowered minimum depth is recorded before filling, so later visits at this depth
            // or deeper return the cached copy.
            cachedObject.minDepth = currentDepth;
        }
        com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface unmanagedCopy = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) unmanagedObject;
        com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface realmSource = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Setters on the plain copy store Java fields, so nothing here writes to the Realm.
        unmanagedCopy.realmSet$guid(realmSource.realmGet$guid());
        unmanagedCopy.realmSet$productId(realmSource.realmGet$productId());

        // Deep copy of product
        unmanagedCopy.realmSet$product(com_talranix_blossom_Object_Realm_ProductRealmProxy.createDetachedCopy(realmSource.realmGet$product(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$productVariationId(realmSource.realmGet$productVariationId());

        // Deep copy of productVariation
        unmanagedCopy.realmSet$productVariation(com_talranix_blossom_Object_Realm_ProductRealmProxy.createDetachedCopy(realmSource.realmGet$productVariation(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());
        unmanagedCopy.realmSet$priceString(realmSource.realmGet$priceString());
        unmanagedCopy.realmSet$subtotalString(realmSource.realmGet$subtotalString());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. The context is set with defaults not accepted, so
     * values assigned during construction do not overwrite the row. The context is cleared after
     * construction so it cannot leak into a later proxy built on this thread.
     */
    static com_talranix_blossom_Object_Realm_CartItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class), false, Collections.<String>emptyList());
        io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy obj = new io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, including both
     * links, through one builder write. Null links are stored as null. Cached Products are reused,
     * and other Products go through copyOrUpdate with update forced to true. It returns the same
     * managed realmObject, whose row now holds the new values.
     */
    static com.talranix.blossom.Object.Realm.CartItem update(Realm realm, CartItemColumnInfo columnInfo, com.talranix.blossom.Object.Realm.CartItem realmObject, com.talranix.blossom.Object.Realm.CartItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface realmObjectTarget = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) realmObject;
        com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_CartItemRealmProxyInterface) newObject;
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartItem.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The guid is supplied with the other values so the builder's update addresses the row
        // with this key.
        builder.addString(columnInfo.guidColKey, realmObjectSource.realmGet$guid());
        builder.addInteger(columnInfo.productIdColKey, realmObjectSource.realmGet$productId());

        com.talranix.blossom.Object.Realm.Product productObj = realmObjectSource.realmGet$product();
        if (productObj == null) {
            builder.addNull(columnInfo.productColKey);
        } else {
            com.talranix.blossom.Object.Realm.Product cacheproduct = (com.talranix.blossom.Object.Realm.Product) cache.get(productObj);
            if (cacheproduct != null) {
                builder.addObject(columnInfo.productColKey, cacheproduct);
            } else {
                // update is passed as true, so a linked Product with an existing key is updated
                // rather than duplicated, even when the outer call was a copy.
                builder.addObject(columnInfo.productColKey, com_talranix_blossom_Object_Realm_ProductRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Product.class), productObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.productVariationIdColKey, realmObjectSource.realmGet$productVariationId());

        com.talranix.blossom.Object.Realm.Product productVariationObj = realmObjectSource.realmGet$productVariation();
        if (productVariationObj == null) {
            builder.addNull(columnInfo.productVariationColKey);
        } else {
            com.talranix.blossom.Object.Realm.Product cacheproductVariation = (com.talranix.blossom.Object.Realm.Product) cache.get(productVariationObj);
            if (cacheproductVariation != null) {
                builder.addObject(columnInfo.productVariationColKey, cacheproductVariation);
            } else {
                builder.addObject(columnInfo.productVariationColKey, com_talranix_blossom_Object_Realm_ProductRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Product.class), productVariationObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.quantityColKey, realmObjectSource.realmGet$quantity());
        builder.addString(columnInfo.priceStringColKey, realmObjectSource.realmGet$priceString());
        builder.addString(columnInfo.subtotalStringColKey, realmObjectSource.realmGet$subtotalString());
        // All collected values are written in one step after both links have been resolved, so the
        // row is not left half-updated by a failing nested copy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of reading its row. Links
     * show only as "Product" or "null", never their contents. For guid "a1", productId 3 and no
     * product, the text starts "CartItem = proxy[{guid:a1},{productId:3},{product:null},".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CartItem = proxy[");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid() != null ? realmGet$guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        stringBuilder.append(realmGet$product() != null ? "Product" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productVariationId:");
        stringBuilder.append(realmGet$productVariationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productVariation:");
        stringBuilder.append(realmGet$productVariation() != null ? "Product" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(realmGet$quantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priceString:");
        stringBuilder.append(realmGet$priceString() != null ? realmGet$priceString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtotalString:");
        stringBuilder.append(realmGet$subtotalString() != null ? realmGet$subtotalString() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state to the static helpers, which use it to read the owning realm and
     * row key of managed objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the realm path, table name and row key, not field values, so editing fields never
     * changes the hash. The key's high and low 32 bits are XORed; for key 5 the last term is 5.
     * Objects that equals treats as equal share all three inputs, so they hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row key of the same table in the same
     * Realm file, with the same frozen state and the same version. Two frozen snapshots of one row
     * taken at different versions are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_talranix_blossom_Object_Realm_CartItemRealmProxy aCartItem = (com_talranix_blossom_Object_Realm_CartItemRealmProxy)o;

        final BaseRealm otherRealm = aCartItem.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths are compared safely: both null counts as a match, and only one null does not.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps a proxy from matching a snapshot of the same row taken at
        // another version.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCartItem.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The row key is compared last, after realm and table checks have shown the keys belong to
        // the same table.
        if (proxyState.getRow$realm().getObjectKey() != aCartItem.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
