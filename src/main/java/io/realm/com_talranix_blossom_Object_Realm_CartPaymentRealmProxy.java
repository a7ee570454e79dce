/*
 * Binds CartPayment objects to rows of the "CartPayment" table: each realmGet$/realmSet$ accessor
 * reads or writes one column of the Row held in proxyState, using column keys that
 * CartPaymentColumnInfo resolves from the schema. Static helpers bring data in along several
 * routes: JSON objects and JSON streams; copyOrUpdate, copy and update for whole object graphs
 * built through OsObjectBuilder; and insert/insertOrUpdate, which write through native Table calls
 * and return object keys. Every route first looks up the row by guid, which acts as the primary
 * key, and hands the linked Payment to the matching helper of the Payment proxy. Identity caches
 * passed down through recursive calls make sure each source object is written only once. A proxy
 * instance can only be built after the thread-local object context has been filled, and the
 * callers here fill it just before construction and clear it just after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talranix.blossom.Object.Realm.CartPayment;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses CartPayment so a row-backed instance can be used wherever the model type is expected.
 * The accessor overrides below read and write the row instead of ordinary Java fields. The class
 * names "CartPayment" in its helpers and schema must all agree with each other.
 */
@SuppressWarnings("all")
public class com_talranix_blossom_Object_Realm_CartPaymentRealmProxy extends com.talranix.blossom.Object.Realm.CartPayment
    implements RealmObjectProxy, com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface {

    /**
     * Holds the native column key of every CartPayment property, looked up by name once per
     * schema. The copy overrides let the library duplicate the key set, and the mutable flag is
     * passed through to the base class.
     */
    static final class CartPaymentColumnInfo extends ColumnInfo {
        /**
         * Each key is resolved once in the constructor and then used for every row read and write.
         * A key that points at the wrong column would silently read or write another property.
         */
        long guidColKey;
        long paymentIDColKey;
        long paymentTitleColKey;
        long paymentColKey;
        long grandTotalStringColKey;
        long additionalCostStringColKey;
        long amountPayStringColKey;

        CartPaymentColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 7 matches the seven addColumnDetails calls below. Adding a persisted
            // field means raising this number and adding a key field, a lookup and a copy line.
            super(7);
            // Looks up the table by its internal name, which must equal getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CartPayment");
            // The Java field name and the column name are passed as the same string here, and the
            // returned key is stored for later row access.
            this.guidColKey = addColumnDetails("guid", "guid", objectSchemaInfo);
            this.paymentIDColKey = addColumnDetails("paymentID", "paymentID", objectSchemaInfo);
            this.paymentTitleColKey = addColumnDetails("paymentTitle", "paymentTitle", objectSchemaInfo);
            this.paymentColKey = addColumnDetails("payment", "payment", objectSchemaInfo);
            this.grandTotalStringColKey = addColumnDetails("grandTotalString", "grandTotalString", objectSchemaInfo);
            this.additionalCostStringColKey = addColumnDetails("additionalCostString", "additionalCostString", objectSchemaInfo);
            this.amountPayStringColKey = addColumnDetails("amountPayString", "amountPayString", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base class copies its own details, then copy(src, this) copies the
         * seven keys. src must really be a CartPaymentColumnInfo, or the cast in copy fails.
         */
        CartPaymentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CartPaymentColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to CartPaymentColumnInfo, so this only works between two column
         * infos of this table. Each of the seven keys is copied one for one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CartPaymentColumnInfo src = (CartPaymentColumnInfo) rawSrc;
            final CartPaymentColumnInfo dst = (CartPaymentColumnInfo) rawDst;
            dst.guidColKey = src.guidColKey;
            dst.paymentIDColKey = src.paymentIDColKey;
            dst.paymentTitleColKey = src.paymentTitleColKey;
            dst.paymentColKey = src.paymentColKey;
            dst.grandTotalStringColKey = src.grandTotalStringColKey;
            dst.additionalCostStringColKey = src.additionalCostStringColKey;
            dst.amountPayStringColKey = src.amountPayStringColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs. Any accessor
     * called before that throws NullPointerException.
     */
    private CartPaymentColumnInfo columnInfo;
    private ProxyState<com.talranix.blossom.Object.Realm.CartPayment> proxyState;

    /**
     * proxyState must already be non-null here, so the thread-local object context has to be
     * filled before new is called. Every constructor call in this class does that first. Marking
     * construction finished switches the setters from their construction-time path to normal row
     * writes, and from then on the guid setter throws.
     */
    com_talranix_blossom_Object_Realm_CartPaymentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: once proxyState exists, later calls keep the first realm, row and column info
     * instead of replacing them with whatever the context now holds.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the caller put on this thread with objectContext.set. The cast assumes
        // that context carries this table's column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CartPaymentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.talranix.blossom.Object.Realm.CartPayment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stores the flags the construction-time setter path checks: whether incoming default
        // values are written, and which fields (by name) are skipped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still usable before reading, then returns the stored string,
     * which may be null because the column is nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$guid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guidColKey);
    }

    /**
     * guid is the primary key and is fixed when the row is created. During construction the setter
     * therefore returns silently, and afterwards it first checks that the Realm can be used and
     * then always throws.
     */
    public void realmSet$guid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'guid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$paymentID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentIDColKey);
    }

    /**
     * Two-phase setter shared by all the plain string fields. While the object is under
     * construction it writes only if default values are accepted, going through the Table with the
     * row's object key. After construction it checks that the Realm is usable and writes through
     * the row. A null value clears the column instead of storing a string.
     */
    public void realmSet$paymentID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paymentIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentIDColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$paymentTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentTitleColKey);
    }

    /**
     * Same two-phase write pattern as realmSet$paymentID, applied to the paymentTitle column.
     */
    public void realmSet$paymentTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentTitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paymentTitleColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentTitleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentTitleColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public com.talranix.blossom.Object.Realm.Payment realmGet$payment() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.paymentColKey)) {
            return null;
        }
        return (com.talranix.blossom.Object.Realm.Payment) proxyState.getRealm$realm().get(com.talranix.blossom.Object.Realm.Payment.class, proxyState.getRow$realm().getLink(columnInfo.paymentColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it does nothing when defaults are refused or "payment" is
     * listed among the excluded fields. The JSON import adds it there so it can set the nested
     * object itself. A non-null value must be a RealmObjectProxy by the time it is linked, because
     * its object key is read through that cast.
     */
    public void realmSet$payment(com.talranix.blossom.Object.Realm.Payment value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("payment")) {
                return;
            }
            // During construction an unmanaged Payment is first copied or updated into this Realm,
            // so that a row key exists to link to. The path after construction does no such copy.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Passing null clears the link rather than deleting the Payment row it pointed to.
                row.nullifyLink(columnInfo.paymentColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link stores only the target's object key. The Payment row itself is not
                // touched.
                row.getTable().setLink(columnInfo.paymentColKey, row.getObjectKey(), (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.paymentColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.paymentColKey, (((RealmObjectProxy) value).realmGet$proxyState()).getRow$realm().getObjectKey());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$grandTotalString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grandTotalStringColKey);
    }

    /**
     * Same two-phase write pattern as realmSet$paymentID, for grandTotalString.
     */
    public void realmSet$grandTotalString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.grandTotalStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.grandTotalStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grandTotalStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.grandTotalStringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$additionalCostString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalCostStringColKey);
    }

    /**
     * Same two-phase write pattern as realmSet$paymentID, for additionalCostString.
     */
    public void realmSet$additionalCostString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.additionalCostStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.additionalCostStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionalCostStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.additionalCostStringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$amountPayString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.amountPayStringColKey);
    }

    /**
     * Same two-phase write pattern as realmSet$paymentID, for amountPayString.
     */
    public void realmSet$amountPayString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountPayStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.amountPayStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountPayStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.amountPayStringColKey, value);
        }
    }

    /**
     * Describes the table this class expects: seven persisted properties, matching the 7 given to
     * the builder. Six are strings and one is an object link to the "Payment" class. The order of
     * the properties here has no bearing on the column keys, which are looked up by name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CartPayment", false, 7, 0);
        // guid is the only property registered with the first flag set to true, which lines up
        // with the way the rest of this class treats it as the primary key.
        builder.addPersistedProperty("", "guid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "paymentID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "paymentTitle", RealmFieldType.STRING, false, false, false);
        // A single-object link to the Payment table. It is nullable by nature, as realmGet$payment
        // shows by returning null for an empty link.
        builder.addPersistedLinkProperty("", "payment", RealmFieldType.OBJECT, "Payment");
        builder.addPersistedProperty("", "grandTotalString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "additionalCostString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "amountPayString", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema to resolve column keys. The result is what the casts in the
     * static helpers below assume.
     */
    public static CartPaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CartPaymentColumnInfo(schemaInfo);
    }

    /**
     * Must stay identical to the name used in CartPaymentColumnInfo and in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "CartPayment";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CartPayment";
    }

    /**
     * Creates or updates one object from a JSONObject. With update set, the row whose guid matches
     * is reused. Otherwise a new object is created, with guid taken from the JSON as its primary
     * key. Only keys present in the JSON are applied: an absent key leaves the field untouched,
     * and an explicit JSON null clears it. A nested "payment" object is imported recursively with
     * the same update flag.
     */
    public static com.talranix.blossom.Object.Realm.CartPayment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most one entry, "payment", so that object creation does not fill the link
        // before it is set explicitly below.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
            CartPaymentColumnInfo columnInfo = (CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class);
            long pkColumnKey = columnInfo.guidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. For example, with update set
            // and JSON {"paymentID":"x"}, this searches for a row whose guid is null and updates
            // it if one exists. If none exists, creation below throws because "guid" is absent.
            if (json.isNull("guid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("guid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wraps the existing row with default values refused. The finally block clears
                    // the thread-local context even if construction throws, so it cannot leak into
                    // the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class), false, Collections.<String> emptyList());
                    obj = new com_talranix_blossom_Object_Realm_CartPaymentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding payment here means the construction-time setter skips it, and the explicit
            // handling after creation decides the link instead.
            if (json.has("payment")) {
                excludeFields.add("payment");
            }
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.CartPayment.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.CartPayment.class, json.getString("guid"), true, excludeFields);
                }
            } else {
                // Reached only when no row was reused and the key is absent entirely. A present
                // but null guid is accepted and creates an object with a null key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
            }
        }
        // The object is fully constructed by now, so each setter below takes the post-construction
        // path and writes straight to the row.
        final com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) obj;
        if (json.has("paymentID")) {
            if (json.isNull("paymentID")) {
                objProxy.realmSet$paymentID(null);
            } else {
                objProxy.realmSet$paymentID((String) json.getString("paymentID"));
            }
        }
        if (json.has("paymentTitle")) {
            if (json.isNull("paymentTitle")) {
                objProxy.realmSet$paymentTitle(null);
            } else {
                objProxy.realmSet$paymentTitle((String) json.getString("paymentTitle"));
            }
        }
        if (json.has("payment")) {
            if (json.isNull("payment")) {
                objProxy.realmSet$payment(null);
            } else {
                // The nested object is created or updated in the same Realm before it is linked,
                // so it already has a row when realmSet$payment stores its key.
                com.talranix.blossom.Object.Realm.Payment paymentObj = com_talranix_blossom_Object_Realm_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("payment"), update);
                objProxy.realmSet$payment(paymentObj);
            }
        }
        if (json.has("grandTotalString")) {
            if (json.isNull("grandTotalString")) {
                objProxy.realmSet$grandTotalString(null);
            } else {
                objProxy.realmSet$grandTotalString((String) json.getString("grandTotalString"));
            }
        }
        if (json.has("additionalCostString")) {
            if (json.isNull("additionalCostString")) {
                objProxy.realmSet$additionalCostString(null);
            } else {
                objProxy.realmSet$additionalCostString((String) json.getString("additionalCostString"));
            }
        }
        if (json.has("amountPayString")) {
            if (json.isNull("amountPayString")) {
                objProxy.realmSet$amountPayString(null);
            } else {
                objProxy.realmSet$amountPayString((String) json.getString("amountPayString"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CartPayment, then copies or updates
     * it into the Realm in a single step. Unknown names are skipped, so extra keys are harmless.
     * guid must be present, though it may be null, or the method throws after the whole object has
     * been consumed. Because the final step is copyToRealmOrUpdate, a guid that already exists
     * updates that row instead of failing.
     */
    public static com.talranix.blossom.Object.Realm.CartPayment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so these setters act on the object itself. The
        // Realm is only touched at the end.
        final com.talranix.blossom.Object.Realm.CartPayment obj = new com.talranix.blossom.Object.Realm.CartPayment();
        final com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$guid((String) reader.nextString());
                } else {
                    // Consumes the null token so the reader stays aligned on the next name before
                    // the field is cleared.
                    reader.skipValue();
                    objProxy.realmSet$guid(null);
                }
                // Set for null guids too, so a JSON "guid": null still counts as having the
                // primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("paymentID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paymentID(null);
                }
            } else if (name.equals("paymentTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paymentTitle(null);
                }
            } else if (name.equals("payment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$payment(null);
                } else {
                    // The Payment helper consumes the whole nested object from the same reader,
                    // leaving it positioned at the next name of this object.
                    com.talranix.blossom.Object.Realm.Payment paymentObj = com_talranix_blossom_Object_Realm_PaymentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$payment(paymentObj);
                }
            } else if (name.equals("grandTotalString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grandTotalString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grandTotalString(null);
                }
            } else if (name.equals("additionalCostString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$additionalCostString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$additionalCostString(null);
                }
            } else if (name.equals("amountPayString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$amountPayString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$amountPayString(null);
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes this object before the key check, so even a failing call leaves the reader past
        // the object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy for an existing row. The context is filled just for the constructor call and
     * cleared right after, so the constructor's injection picks up this row and column info.
     */
    static com_talranix_blossom_Object_Realm_CartPaymentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class), false, Collections.<String> emptyList());
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxy obj = new com_talranix_blossom_Object_Realm_CartPaymentRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CartPayment for the given object. A live object already managed by a Realm
     * with the same path is returned as it is. A managed object from another thread is rejected,
     * while objects from other Realm files or frozen objects fall through to be copied. With
     * update set, a row with the same guid is reused and overwritten through update(). Otherwise
     * copy() creates a new row. For example, update=true with a guid that matches no row switches
     * canUpdate to false and takes the copy path.
     */
    public static com.talranix.blossom.Object.Realm.CartPayment copyOrUpdate(Realm realm, CartPaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.CartPayment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Only live objects reach this check, because frozen ones were excluded in the
            // condition above.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole recursive call, so
        // an object reached twice in one graph is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.CartPayment) cachedRealmObject;
        }

        com.talranix.blossom.Object.Realm.CartPayment realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
            long pkColumnKey = columnInfo.guidColKey;
            String value = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$guid();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row has this key, so the call falls back to creating one, even though update was
            // requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_talranix_blossom_Object_Realm_CartPaymentRealmProxy();
                    // Cached before update() runs, so a Payment that leads back to this source
                    // object resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object. All string fields, including guid, go into the
     * builder, the row is created, and only then is the Payment link resolved, through the cache
     * or the Payment proxy's copyOrUpdate with the same update flag. The returned proxy is the one
     * stored in the cache for newObject.
     */
    public static com.talranix.blossom.Object.Realm.CartPayment copy(Realm realm, CartPaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.CartPayment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A repeat visit within the same copy returns the proxy already made instead of creating a
        // second row with the same guid.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.CartPayment) cachedRealmObject;
        }

        com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface unmanagedSource = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) newObject;

        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.guidColKey, unmanagedSource.realmGet$guid());
        builder.addString(columnInfo.paymentIDColKey, unmanagedSource.realmGet$paymentID());
        builder.addString(columnInfo.paymentTitleColKey, unmanagedSource.realmGet$paymentTitle());
        builder.addString(columnInfo.grandTotalStringColKey, unmanagedSource.realmGet$grandTotalString());
        builder.addString(columnInfo.additionalCostStringColKey, unmanagedSource.realmGet$additionalCostString());
        builder.addString(columnInfo.amountPayStringColKey, unmanagedSource.realmGet$amountPayString());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.talranix.blossom.Object.Realm.Payment paymentObj = unmanagedSource.realmGet$payment();
        if (paymentObj == null) {
            // realmObjectCopy has finished construction, so this takes the post-construction path
            // and clears the link on the new row.
            realmObjectCopy.realmSet$payment(null);
        } else {
            com.talranix.blossom.Object.Realm.Payment cachepayment = (com.talranix.blossom.Object.Realm.Payment) cache.get(paymentObj);
            if (cachepayment != null) {
                // A Payment already copied in this pass is linked directly. A Payment that refers
                // back to this CartPayment lands here after the cache entry made above.
                realmObjectCopy.realmSet$payment(cachepayment);
            } else {
                realmObjectCopy.realmSet$payment(com_talranix_blossom_Object_Realm_PaymentRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class), paymentObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls without building proxies, and returns
     * its object key. An object already managed by a live Realm with the same path just returns
     * its key. A guid already present in the table is reported as a duplicate key rather than
     * updated. Null string fields are left unwritten, so the new row keeps its column defaults,
     * and a null Payment adds no link.
     */
    public static long insert(Realm realm, com.talranix.blossom.Object.Realm.CartPayment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        long tableNativePtr = table.getNativePtr();
        CartPaymentColumnInfo columnInfo = (CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            // A null guid is looked up as a null key, so at most one row with a null guid can be
            // inserted before later ones count as duplicates.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with only its primary key set. The remaining columns are filled in
            // one by one below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the Payment is inserted, so a Payment graph leading back to this object
        // reuses this key instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$paymentID = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentID();
        if (realmGet$paymentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, realmGet$paymentID, false);
        }
        String realmGet$paymentTitle = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentTitle();
        if (realmGet$paymentTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, realmGet$paymentTitle, false);
        }

        com.talranix.blossom.Object.Realm.Payment paymentObj = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$payment();
        if (paymentObj != null) {
            // The Long cache holds the keys of objects already inserted in this pass. A miss
            // inserts the Payment first so its key is available for the link.
            Long cachepayment = cache.get(paymentObj);
            if (cachepayment == null) {
                cachepayment = com_talranix_blossom_Object_Realm_PaymentRealmProxy.insert(realm, paymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
        }
        String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$grandTotalString();
        if (realmGet$grandTotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
        }
        String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$additionalCostString();
        if (realmGet$additionalCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
        }
        String realmGet$amountPayString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$amountPayString();
        if (realmGet$amountPayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, realmGet$amountPayString, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and key column are resolved once for the whole
     * iterator. Objects already in the cache, including repeats within the iterator, are skipped.
     * Live managed objects from the same Realm file are only recorded with their existing key.
     * Everything else follows the single-object rules, including the duplicate-key report for an
     * existing guid.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        long tableNativePtr = table.getNativePtr();
        CartPaymentColumnInfo columnInfo = (CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class);
        long pkColumnKey = columnInfo.guidColKey;
        com.talranix.blossom.Object.Realm.CartPayment object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.CartPayment) objects.next();
            // A CartPayment already inserted, for example through an earlier element or a Payment
            // link, is not written a second time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$guid();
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
            String realmGet$paymentID = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentID();
            if (realmGet$paymentID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, realmGet$paymentID, false);
            }
            String realmGet$paymentTitle = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentTitle();
            if (realmGet$paymentTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, realmGet$paymentTitle, false);
            }

            com.talranix.blossom.Object.Realm.Payment paymentObj = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$payment();
            if (paymentObj != null) {
                Long cachepayment = cache.get(paymentObj);
                if (cachepayment == null) {
                    cachepayment = com_talranix_blossom_Object_Realm_PaymentRealmProxy.insert(realm, paymentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
            }
            String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$grandTotalString();
            if (realmGet$grandTotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
            }
            String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$additionalCostString();
            if (realmGet$additionalCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
            }
            String realmGet$amountPayString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$amountPayString();
            if (realmGet$amountPayString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, realmGet$amountPayString, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same guid is reused and overwritten
     * instead of being reported. Every field is written, and null values actively clear columns.
     * For example, if the stored paymentTitle is "Card" and the object's paymentTitle is null, the
     * column is set to null. A null Payment removes the link. The linked Payment goes through the
     * Payment proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.talranix.blossom.Object.Realm.CartPayment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        long tableNativePtr = table.getNativePtr();
        CartPaymentColumnInfo columnInfo = (CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // When a row is found, its key is reused and nothing new is created, so the writes below
        // replace that row's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$paymentID = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentID();
        if (realmGet$paymentID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, realmGet$paymentID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, false);
        }
        String realmGet$paymentTitle = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentTitle();
        if (realmGet$paymentTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, realmGet$paymentTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, false);
        }

        com.talranix.blossom.Object.Realm.Payment paymentObj = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$payment();
        if (paymentObj != null) {
            Long cachepayment = cache.get(paymentObj);
            if (cachepayment == null) {
                cachepayment = com_talranix_blossom_Object_Realm_PaymentRealmProxy.insertOrUpdate(realm, paymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
        } else {
            // Clearing the link leaves the previously linked Payment row in place. Only this row's
            // reference to it is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentColKey, rowIndex);
        }
        String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$grandTotalString();
        if (realmGet$grandTotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, false);
        }
        String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$additionalCostString();
        if (realmGet$additionalCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, false);
        }
        String realmGet$amountPayString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$amountPayString();
        if (realmGet$amountPayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, realmGet$amountPayString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table and column keys are resolved once, objects already
     * in the cache are skipped, same-file managed objects are only recorded, and each remaining
     * object is created or overwritten by guid with nulls clearing columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        long tableNativePtr = table.getNativePtr();
        CartPaymentColumnInfo columnInfo = (CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class);
        long pkColumnKey = columnInfo.guidColKey;
        com.talranix.blossom.Object.Realm.CartPayment object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.CartPayment) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$guid();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$paymentID = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentID();
            if (realmGet$paymentID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, realmGet$paymentID, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paymentIDColKey, rowIndex, false);
            }
            String realmGet$paymentTitle = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$paymentTitle();
            if (realmGet$paymentTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, realmGet$paymentTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paymentTitleColKey, rowIndex, false);
            }

            com.talranix.blossom.Object.Realm.Payment paymentObj = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$payment();
            if (paymentObj != null) {
                Long cachepayment = cache.get(paymentObj);
                if (cachepayment == null) {
                    cachepayment = com_talranix_blossom_Object_Realm_PaymentRealmProxy.insertOrUpdate(realm, paymentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.paymentColKey, rowIndex, cachepayment, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentColKey, rowIndex);
            }
            String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$grandTotalString();
            if (realmGet$grandTotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, false);
            }
            String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$additionalCostString();
            if (realmGet$additionalCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, false);
            }
            String realmGet$amountPayString = ((com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) object).realmGet$amountPayString();
            if (realmGet$amountPayString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, realmGet$amountPayString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.amountPayStringColKey, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into plain, unmanaged instances, following links up to maxDepth.
     * Null input, or a depth past maxDepth, yields null, so links beyond the limit come back
     * empty. For example, with maxDepth 1, this object is copied at depth 0 and its payment at
     * depth 1, and links inside that payment get depth 2 and are cut off. The cache records the
     * shallowest depth each object was reached at.
     */
    public static com.talranix.blossom.Object.Realm.CartPayment createDetachedCopy(com.talranix.blossom.Object.Realm.CartPayment realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.talranix.blossom.Object.Realm.CartPayment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.talranix.blossom.Object.Realm.CartPayment();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or a shallower one is reused as it is. For
            // example, an object first reached at depth 1 and met again at depth 2 returns the
            // existing copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.talranix.blossom.Object.Realm.CartPayment)cachedObject.object;
            }
            // Reached at a shallower depth than before, for example depth 1 after an earlier visit
            // at depth 3. The same unmanaged instance is refilled and minDepth is lowered, so its
            // links can now be followed further within maxDepth.
            unmanagedObject = (com.talranix.blossom.Object.Realm.CartPayment)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface unmanagedCopy = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) unmanagedObject;
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface realmSource = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$guid(realmSource.realmGet$guid());
        unmanagedCopy.realmSet$paymentID(realmSource.realmGet$paymentID());
        // Plain values are copied onto the unmanaged instance. The payment link below is copied
        // one level deeper through the Payment proxy, with the same cache.
        unmanagedCopy.realmSet$paymentTitle(realmSource.realmGet$paymentTitle());

        // Deep copy of payment
        unmanagedCopy.realmSet$payment(com_talranix_blossom_Object_Realm_PaymentRealmProxy.createDetachedCopy(realmSource.realmGet$payment(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$grandTotalString(realmSource.realmGet$grandTotalString());
        unmanagedCopy.realmSet$additionalCostString(realmSource.realmGet$additionalCostString());
        unmanagedCopy.realmSet$amountPayString(realmSource.realmGet$amountPayString());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the source object's values. Every column, guid included,
     * goes into the builder, and updateExistingTopLevelObject applies them to the row with that
     * key. A null Payment clears the link, and a non-null one is resolved through the cache or
     * copied with update forced to true. It returns the existing proxy, not newObject.
     */
    static com.talranix.blossom.Object.Realm.CartPayment update(Realm realm, CartPaymentColumnInfo columnInfo, com.talranix.blossom.Object.Realm.CartPayment realmObject, com.talranix.blossom.Object.Realm.CartPayment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface realmObjectTarget = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) realmObject;
        com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxyInterface) newObject;
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.CartPayment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.guidColKey, realmObjectSource.realmGet$guid());
        builder.addString(columnInfo.paymentIDColKey, realmObjectSource.realmGet$paymentID());
        builder.addString(columnInfo.paymentTitleColKey, realmObjectSource.realmGet$paymentTitle());

        com.talranix.blossom.Object.Realm.Payment paymentObj = realmObjectSource.realmGet$payment();
        if (paymentObj == null) {
            // An explicit null entry makes the update clear the link instead of keeping the old
            // Payment reference.
            builder.addNull(columnInfo.paymentColKey);
        } else {
            com.talranix.blossom.Object.Realm.Payment cachepayment = (com.talranix.blossom.Object.Realm.Payment) cache.get(paymentObj);
            if (cachepayment != null) {
                builder.addObject(columnInfo.paymentColKey, cachepayment);
            } else {
                // Nested objects in an update are always copied with update on, so a Payment whose
                // key already exists is overwritten instead of duplicated.
                builder.addObject(columnInfo.paymentColKey, com_talranix_blossom_Object_Realm_PaymentRealmProxy.copyOrUpdate(realm, (com_talranix_blossom_Object_Realm_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Payment.class), paymentObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.grandTotalStringColKey, realmObjectSource.realmGet$grandTotalString());
        builder.addString(columnInfo.additionalCostStringColKey, realmObjectSource.realmGet$additionalCostString());
        builder.addString(columnInfo.amountPayStringColKey, realmObjectSource.realmGet$amountPayString());

        // Called only after every column has been added, because the builder writes all collected
        // values to the row in one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Gives "Invalid object" once the object is deleted or its Realm can no longer be used.
     * Otherwise it lists every field in order, for example CartPayment =
     * proxy[{guid:a},{paymentID:null},...]. The payment link is shown only as "Payment" or "null"
     * and is never expanded.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CartPayment = proxy[");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid() != null ? realmGet$guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentID:");
        stringBuilder.append(realmGet$paymentID() != null ? realmGet$paymentID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentTitle:");
        stringBuilder.append(realmGet$paymentTitle() != null ? realmGet$paymentTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payment:");
        stringBuilder.append(realmGet$payment() != null ? "Payment" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grandTotalString:");
        stringBuilder.append(realmGet$grandTotalString() != null ? realmGet$grandTotalString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalCostString:");
        stringBuilder.append(realmGet$additionalCostString() != null ? realmGet$additionalCostString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountPayString:");
        stringBuilder.append(realmGet$amountPayString() != null ? realmGet$amountPayString() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends only on the Realm path, table name and object key, never on field values,
     * so editing fields does not change it. Two proxies for the same row in the same file get the
     * same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half. For
        // example, key 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class with the same Realm path, frozen
     * state, version, table name and object key. Field contents are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_talranix_blossom_Object_Realm_CartPaymentRealmProxy aCartPayment = (com_talranix_blossom_Object_Realm_CartPaymentRealmProxy)o;

        final BaseRealm otherRealm = aCartPayment.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies for the same row read at different versions compare unequal. For example, a
        // frozen snapshot and a later snapshot of that row differ here.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCartPayment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // After the path, version and table checks, the object key decides whether both proxies
        // point at the same row.
        if (proxyState.getRow$realm().getObjectKey() != aCartPayment.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
