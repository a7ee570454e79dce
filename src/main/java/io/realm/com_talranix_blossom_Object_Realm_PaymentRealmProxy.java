/*
 * Maps the Payment model onto a Realm table row with four columns: a string primary key paymentId,
 * the nullable strings title and paymentDescription, and the required boolean enabled. Column keys
 * are resolved once into PaymentColumnInfo, and every accessor reads them from there. Each proxy
 * instance is bound to one row through ProxyState, which it takes from the thread's object
 * context; callers set that context just before constructing a proxy and clear it right after.
 * Static entry points bring data in from JSONObject, JsonReader, unmanaged instances
 * (copyOrUpdate, which hands off to update or copy) and bulk insert or insertOrUpdate, while
 * createDetachedCopy copies rows back out. Caches passed through these calls make an object that
 * is seen twice resolve to the same row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talranix.blossom.Object.Realm.Payment;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_talranix_blossom_Object_Realm_PaymentRealmProxy extends com.talranix.blossom.Object.Realm.Payment
    implements RealmObjectProxy, com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface {

    /**
     * Holds the table column key for each Payment property, so accessors avoid looking columns up
     * by name on every call.
     */
    static final class PaymentColumnInfo extends ColumnInfo {
        long paymentIdColKey;
        long titleColKey;
        long paymentDescriptionColKey;
        long enabledColKey;

        /**
         * super(4) sizes the details map for the four properties, and each addColumnDetails call
         * resolves one property's key from the "Payment" schema.
         */
        PaymentColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Payment");
            this.paymentIdColKey = addColumnDetails("paymentId", "paymentId", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.paymentDescriptionColKey = addColumnDetails("paymentDescription", "paymentDescription", objectSchemaInfo);
            this.enabledColKey = addColumnDetails("enabled", "enabled", objectSchemaInfo);
        }

        /**
         * Copy constructor that backs copy(boolean): the base class takes the mutability flag and
         * shared details, and copy(src, this) brings over the four typed keys that the base class
         * does not know about.
         */
        PaymentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PaymentColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be PaymentColumnInfo, since the casts would otherwise throw
         * ClassCastException; all four keys are copied, so a new property must be added here too
         * or the copy would keep a stale key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PaymentColumnInfo src = (PaymentColumnInfo) rawSrc;
            final PaymentColumnInfo dst = (PaymentColumnInfo) rawDst;
            dst.paymentIdColKey = src.paymentIdColKey;
            dst.titleColKey = src.titleColKey;
            dst.paymentDescriptionColKey = src.paymentDescriptionColKey;
            dst.enabledColKey = src.enabledColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor depends on it for column keys.
     */
    private PaymentColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; the constructor and every accessor
     * dereference it, so a proxy that was never given an object context fails on first use.
     */
    private ProxyState<com.talranix.blossom.Object.Realm.Payment> proxyState;

    /**
     * Marks the end of construction, so from then on setters write through the managed path and
     * realmSet$paymentId rejects changes; proxyState has to be filled from the object context
     * before this line.
     */
    com_talranix_blossom_Object_Realm_PaymentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value flag and excluded fields out of the
     * thread-local context that the caller set before `new`; values read after the caller clears
     * the context would be empty.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the existing binding in place, so a proxy can never be moved to
        // another row.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PaymentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.talranix.blossom.Object.Realm.Payment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm is still usable on this thread before reading, then reads the string stored
     * in the bound row.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$paymentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentIdColKey);
    }

    /**
     * The primary key can only be given when the row is created (see createObjectInternal and
     * OsObjectBuilder), so this setter never writes.
     */
    @Override
    public void realmSet$paymentId(String value) {
        // During construction, incoming calls are silently dropped so that a field default cannot
        // overwrite the key the row was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used for setting.
            return;
        }

        // There is an attempt to change the value of a primary key field.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'paymentId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Two paths: writes during construction go through the table with the default flag set to
     * true, while later writes go straight to the row after a validity check; null clears the
     * column.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false (as every context set in this
            // file is), default assignments made during construction are ignored and the row keeps
            // what it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the object key and the default flag rather than
            // through the row's own setters.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal write path after construction; checkIfValid throws if the Realm is closed or used
        // on the wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$paymentDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentDescriptionColKey);
    }

    /**
     * Same two-path logic as realmSet$title, applied to the paymentDescription column.
     */
    @Override
    public void realmSet$paymentDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentDescriptionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paymentDescriptionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentDescriptionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentDescriptionColKey, value);
        }
    }

    /**
     * The column is required, so getBoolean yields a primitive that is boxed, and this getter
     * never returns null.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$enabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.enabledColKey);
    }

    /**
     * Follows the title setter's structure, except that null is rejected on both paths because the
     * enabled column is required.
     */
    @Override
    public void realmSet$enabled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Throws even during construction, so a null default for enabled fails
                // construction instead of being dropped.
                throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
            } else {
                row.getTable().setBoolean(columnInfo.enabledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.enabledColKey, (boolean) value);
        }
    }

    /**
     * Describes the table this class expects, with the flags in the order the inline comment
     * gives; the 4 matches the four persisted properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Payment", false, 4, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty("", "paymentId", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "paymentDescription", RealmFieldType.STRING, false, false, false);
        // Only enabled is marked required, which is why both setter paths reject null for it.
        builder.addPersistedProperty("", "enabled", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; the schema must contain a "Payment" class
     * with these four properties.
     */
    public static PaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PaymentColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Payment";
    }

    /**
     * Exposes the internal table name as a constant; it matches the name used in every schema
     * lookup in this file.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Payment";

    }

    /**
     * With update true, an existing row whose key matches the JSON key is reused; otherwise a new
     * row is created with that key, and a JSON object without "paymentId" throws. Only keys
     * present in the JSON are written, so absent keys leave an existing row's values alone, and an
     * explicit JSON null clears title or paymentDescription but throws for enabled.
     */
    @SuppressWarnings("cast")
    public static com.talranix.blossom.Object.Realm.Payment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.talranix.blossom.Object.Realm.Payment obj = null;
        if (update) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
            PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class);
            long pkColumnKey = columnInfo.paymentIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key searches for the row whose key is null, because null is a legal key
            // value.
            if (json.isNull("paymentId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("paymentId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the proxy is constructed, and the finally
                    // block clears it even if construction throws, so no later construction on
                    // this thread picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key; the key goes to
        // createObjectInternal because realmSet$paymentId cannot set it later.
        if (obj == null) {
            if (json.has("paymentId")) {
                if (json.isNull("paymentId")) {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.Payment.class, null, true, Collections.<String>emptyList());
                } else {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.Payment.class, json.getString("paymentId"), true, Collections.<String>emptyList());
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'paymentId'.");
            }
        }
        // These setters run after construction, so they take the managed path and write straight
        // to the row.
        com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) obj;
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("paymentDescription")) {
            if (json.isNull("paymentDescription")) {
                objProxy.realmSet$paymentDescription(null);
            } else {
                objProxy.realmSet$paymentDescription((String) json.getString("paymentDescription"));
            }
        }
        if (json.has("enabled")) {
            if (json.isNull("enabled")) {
                objProxy.realmSet$enabled(null);
            } else {
                // getBoolean follows org.json coercion, so a JSON string such as "true" is also
                // accepted; anything else throws JSONException.
                objProxy.realmSet$enabled((boolean) json.getBoolean("enabled"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain Payment, then saves it with copyToRealmOrUpdate, so an
     * existing row with the same key is updated rather than duplicated. Unknown names are skipped.
     */
    @SuppressWarnings("cast")
    public static com.talranix.blossom.Object.Realm.Payment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Payment rather than a proxy, so these setters store into its fields, including
        // paymentId, without touching any row.
        final com.talranix.blossom.Object.Realm.Payment obj = new com.talranix.blossom.Object.Realm.Payment();
        final com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("paymentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentId((String) reader.nextString());
                } else {
                    // The null token still has to be consumed before moving to the next name, or
                    // the reader would be out of step.
                    reader.skipValue();
                    objProxy.realmSet$paymentId(null);
                }
                // Marked even when the key is JSON null, since a null key is still a key the JSON
                // supplied.
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("paymentDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentDescription((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paymentDescription(null);
                }
            } else if (name.equals("enabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$enabled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$enabled(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing key is reported after
        // endObject rather than on the first unrecognised name.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'paymentId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row without any checks; the context is cleared right after construction so
     * later constructions cannot reuse it.
     */
    static io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Payment.class), false, Collections.<String>emptyList());
        io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy obj = new io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged when it is already managed by a Realm at the same path, and
     * throws when it belongs to a Realm on another thread. Otherwise it returns a cached result,
     * updates a matching row when update is true and the key exists, or copies into a new row.
     */
    public static com.talranix.blossom.Object.Realm.Payment copyOrUpdate(Realm realm, PaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Payment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the ownership checks and are always copied, even when they come from
        // the same Realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Thread IDs are compared before paths, so an object from another thread is
                // rejected even if it comes from the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object; a hit means the same source was already copied
        // or matched during this call tree, so it returns that result instead of writing twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.Payment) cachedRealmObject;
        } else {
            com.talranix.blossom.Object.Realm.Payment realmObject = null;
            // Starts out as the caller's flag and falls back to false when no row has the key, so
            // a missing row becomes a fresh copy instead of an error.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
                long pkColumnKey = columnInfo.paymentIdColKey;
                String value = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy();
                        // Cached before update runs, so any later lookup of the same source in
                        // this call tree gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Gathers all four values into an OsObjectBuilder, creates the row in one step with the key
     * included, and wraps it in a proxy. The update parameter is not read here.
     */
    public static com.talranix.blossom.Object.Realm.Payment copy(Realm realm, PaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Payment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.Payment) cachedRealmObject;
        } else {
            com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) newObject;
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
            // The import flags go to the builder, which decides how values are written.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.paymentIdColKey, realmObjectSource.realmGet$paymentId());
            builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
            builder.addString(columnInfo.paymentDescriptionColKey, realmObjectSource.realmGet$paymentDescription());
            builder.addBoolean(columnInfo.enabledColKey, realmObjectSource.realmGet$enabled());

            // Create the underlying object and cache it
            io.realm.com_talranix_blossom_Object_Realm_PaymentRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Cached only after the row exists, keyed by the source, so repeated references to one
            // source share a single new row.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Adds one object as a new row and returns its object key, or returns the existing key when
     * the object is already managed by a Realm at the same path. A row that already has the key
     * throws a duplicate-key exception instead of being overwritten.
     */
    public static long insert(Realm realm, com.talranix.blossom.Object.Realm.Payment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
        // Uses the raw native table pointer so that each write below skips the Java Table wrapper.
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class);
        long pkColumnKey = columnInfo.paymentIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // The row is created with the key already set, because the key cannot be written
        // afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the other fields are written, so another reference to this object reuses
        // the same object key.
        cache.put(object, rowIndex);
        String realmGet$title = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$title();
        // Null values are skipped because a freshly created row already holds the column default;
        // the final false passes false for the default flag, unlike the construction-time setters.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$paymentDescription = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentDescription();
        if (realmGet$paymentDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, realmGet$paymentDescription, false);
        }
        Boolean realmGet$enabled = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$enabled();
        if (realmGet$enabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowIndex, realmGet$enabled, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of single insert: it fetches the table, pointer and column keys once, then for
     * each object not yet in the cache applies the same rules, including throwing on a duplicate
     * key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class);
        long pkColumnKey = columnInfo.paymentIdColKey;
        com.talranix.blossom.Object.Realm.Payment object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.Payment) objects.next();
            // Objects already in the cache were handled earlier, which keeps a repeated object
            // from being inserted twice or reported as a duplicate.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        // An object that is already managed just has its existing key recorded; no
                        // row is written.
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }
                String realmGet$paymentDescription = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$paymentDescription();
                if (realmGet$paymentDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, realmGet$paymentDescription, false);
                }
                Boolean realmGet$enabled = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$enabled();
                if (realmGet$enabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowIndex, realmGet$enabled, false);
                }
            }
        }
    }

    /**
     * Same lookup as insert, but a matching row is reused instead of rejected; this is the upsert
     * path.
     */
    public static long insertOrUpdate(Realm realm, com.talranix.blossom.Object.Realm.Payment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class);
        long pkColumnKey = columnInfo.paymentIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // A missing row is created with the key; an existing one is left to be overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Unlike insert, every column is written, and nulls are written as explicit nulls so
        // values left on an existing row get cleared.
        cache.put(object, rowIndex);
        String realmGet$title = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$paymentDescription = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentDescription();
        if (realmGet$paymentDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, realmGet$paymentDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, false);
        }
        Boolean realmGet$enabled = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$enabled();
        if (realmGet$enabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowIndex, realmGet$enabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enabledColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object rules, resolving table, pointer and
     * column keys once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class);
        long pkColumnKey = columnInfo.paymentIdColKey;
        com.talranix.blossom.Object.Realm.Payment object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.Payment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) object).realmGet$paymentId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // There is no duplicate check here; a matching row is simply overwritten, so two
                // inputs with the same key end with the later one's values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }
                String realmGet$paymentDescription = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$paymentDescription();
                if (realmGet$paymentDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, realmGet$paymentDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paymentDescriptionColKey, rowIndex, false);
                }
                Boolean realmGet$enabled = ((com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface)object).realmGet$enabled();
                if (realmGet$enabled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.enabledColKey, rowIndex, realmGet$enabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enabledColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Payment from a managed one. The cache maps each source to its copy and
     * the shallowest depth it was copied at, so one source never yields two copies.
     */
    public static com.talranix.blossom.Object.Realm.Payment createDetachedCopy(com.talranix.blossom.Object.Realm.Payment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limits recursion; for example, with maxDepth 2 a call at depth 3 returns null, and
        // a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.talranix.blossom.Object.Realm.Payment unmanagedObject;
        if (cachedObject != null) {
            // Example: a copy cached at minDepth 1 is reused as is for a call at depth 2, while a
            // copy cached at minDepth 2 is refilled for a call at depth 1 and its minDepth is
            // lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth.
                return (com.talranix.blossom.Object.Realm.Payment) cachedObject.object;
            }

            // Reset the minDepth of the cached object
            unmanagedObject = (com.talranix.blossom.Object.Realm.Payment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Cached before its fields are filled, so a reference back to this source that is
            // reached while copying finds this object.
            unmanagedObject = new com.talranix.blossom.Object.Realm.Payment();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface unmanagedCopy = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) unmanagedObject;
        com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface realmSource = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) realmObject;
        com.talranix.blossom.Object.Realm.Payment proxyobject = (com.talranix.blossom.Object.Realm.Payment) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)proxyobject).realmGet$proxyState().getRealm$realm();
        // unmanagedCopy is a plain Payment, so this sets its own field and does not hit the
        // proxy's primary-key rejection.
        unmanagedCopy.realmSet$paymentId(realmSource.realmGet$paymentId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$paymentDescription(realmSource.realmGet$paymentDescription());
        unmanagedCopy.realmSet$enabled(realmSource.realmGet$enabled());
        return unmanagedObject;
    }

    /**
     * Writes all four values from newObject into the existing row with the key that realmObject
     * points to, and returns realmObject, which keeps its binding to that row.
     */
    static com.talranix.blossom.Object.Realm.Payment update(Realm realm, PaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Payment realmObject, com.talranix.blossom.Object.Realm.Payment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface realmObjectTarget = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) realmObject;
        com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_PaymentRealmProxyInterface) newObject;
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Payment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.paymentIdColKey, realmObjectSource.realmGet$paymentId());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.paymentDescriptionColKey, realmObjectSource.realmGet$paymentDescription());
        builder.addBoolean(columnInfo.enabledColKey, realmObjectSource.realmGet$enabled());
        // Applies the gathered values to the row that already has the same primary key instead of
        // creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Example output: Payment =
     * proxy[{paymentId:p1},{title:null},{paymentDescription:d},{enabled:true}], with null written
     * out for missing strings.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so a deleted or closed object gives a fixed string instead of throwing
        // from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Payment = proxy[");
        {
            stringBuilder.append("{");
            stringBuilder.append("paymentId:");
            stringBuilder.append(realmGet$paymentId() != null ? realmGet$paymentId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("title:");
            stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("paymentDescription:");
            stringBuilder.append(realmGet$paymentDescription() != null ? realmGet$paymentDescription() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("enabled:");
            stringBuilder.append(realmGet$enabled());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives outside code the row and Realm binding; copyOrUpdate and insert read it to tell
     * whether an object is already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Mixes the Realm path, table name and object key, which are the same values equals compares,
     * so equal proxies hash alike; the frozen state and version that equals also checks are left
     * out.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half; for example,
        // key 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share the exact class, Realm path, frozen state, Realm
     * version, table name and object key, so two versions of the same row are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain Payment is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_talranix_blossom_Object_Realm_PaymentRealmProxy aPayment = (com_talranix_blossom_Object_Realm_PaymentRealmProxy)o;

        BaseRealm otherRealm = aPayment.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();

        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the version each Realm is reading, so a frozen snapshot and a live view of one
        // row at different versions are unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPayment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is the object key, which identifies the row within the table matched
        // above.
        if (proxyState.getRow$realm().getObjectKey() != aPayment.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
