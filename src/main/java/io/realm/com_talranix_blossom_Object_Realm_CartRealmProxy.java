/*
 * Maps the Cart model onto a Realm table, with one proxy object per stored row. CartColumnInfo
 * resolves the keys of the 26 columns from the schema. Each proxy reads and writes its row through
 * a ProxyState, which it takes from the object context that callers set just before `new` and
 * clear just after. Data reaches the table by several routes: JSON objects, JSON streams,
 * copyOrUpdate (which picks copy or update by looking up guid), and insert/insertOrUpdate, which
 * write through native table calls. The linked CartItem, Billing, Shipping and CartPayment objects
 * are handled by calling the matching methods of their own proxy classes. createDetachedCopy goes
 * the other way and builds an unmanaged Cart graph down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_talranix_blossom_Object_Realm_CartRealmProxy extends com.talranix.blossom.Object.Realm.Cart
    implements RealmObjectProxy, com_talranix_blossom_Object_Realm_CartRealmProxyInterface {

    /**
     * Holds the column key for each Cart property, in the same order as the properties declared in
     * createExpectedObjectSchemaInfo. Every accessor and bulk writer passes these keys to Row,
     * Table or OsObjectBuilder. Looking keys up once here spares each access a lookup by name.
     */
    static final class CartColumnInfo extends ColumnInfo {
        long guidColKey;
        long couponColKey;
        long shippingCodeColKey;
        long shippingServiceColKey;
        long shippingNameColKey;
        long shippingProvinceIdColKey;
        long shippingCityIdColKey;
        long shippingSubdistrictIdColKey;
        long subtotalStringColKey;
        long additionalDiscountStringColKey;
        long shippingCostStringColKey;
        long additionalCostStringColKey;
        long grandTotalStringColKey;
        long cartItemsColKey;
        long billingGuidColKey;
        long shippingGuidColKey;
        long paymentGuidColKey;
        long billingColKey;
        long shippingColKey;
        long cartPaymentColKey;
        long transactionDateColKey;
        long statusColKey;
        long orderNumberColKey;
        long orderIdColKey;
        long customerIdColKey;
        long transactionFromThisDeviceColKey;

        /**
         * Sizes the base for 26 columns and then registers each property of the "Cart" object
         * schema. Each addColumnDetails call maps the Java field name to the internal column name
         * (here the two are the same) and returns the key stored in the field. If a property is
         * added to the schema, it needs a field, a line here and a line in copy(src, dst).
         */
        CartColumnInfo(OsSchemaInfo schemaInfo) {
            super(26);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Cart");
            this.guidColKey = addColumnDetails("guid", "guid", objectSchemaInfo);
            this.couponColKey = addColumnDetails("coupon", "coupon", objectSchemaInfo);
            this.shippingCodeColKey = addColumnDetails("shippingCode", "shippingCode", objectSchemaInfo);
            this.shippingServiceColKey = addColumnDetails("shippingService", "shippingService", objectSchemaInfo);
            this.shippingNameColKey = addColumnDetails("shippingName", "shippingName", objectSchemaInfo);
            this.shippingProvinceIdColKey = addColumnDetails("shippingProvinceId", "shippingProvinceId", objectSchemaInfo);
            this.shippingCityIdColKey = addColumnDetails("shippingCityId", "shippingCityId", objectSchemaInfo);
            this.shippingSubdistrictIdColKey = addColumnDetails("shippingSubdistrictId", "shippingSubdistrictId", objectSchemaInfo);
            this.subtotalStringColKey = addColumnDetails("subtotalString", "subtotalString", objectSchemaInfo);
            this.additionalDiscountStringColKey = addColumnDetails("additionalDiscountString", "additionalDiscountString", objectSchemaInfo);
            this.shippingCostStringColKey = addColumnDetails("shippingCostString", "shippingCostString", objectSchemaInfo);
            this.additionalCostStringColKey = addColumnDetails("additionalCostString", "additionalCostString", objectSchemaInfo);
            this.grandTotalStringColKey = addColumnDetails("grandTotalString", "grandTotalString", objectSchemaInfo);
            this.cartItemsColKey = addColumnDetails("cartItems", "cartItems", objectSchemaInfo);
            this.billingGuidColKey = addColumnDetails("billingGuid", "billingGuid", objectSchemaInfo);
            this.shippingGuidColKey = addColumnDetails("shippingGuid", "shippingGuid", objectSchemaInfo);
            this.paymentGuidColKey = addColumnDetails("paymentGuid", "paymentGuid", objectSchemaInfo);
            this.billingColKey = addColumnDetails("billing", "billing", objectSchemaInfo);
            this.shippingColKey = addColumnDetails("shipping", "shipping", objectSchemaInfo);
            this.cartPaymentColKey = addColumnDetails("cartPayment", "cartPayment", objectSchemaInfo);
            this.transactionDateColKey = addColumnDetails("transactionDate", "transactionDate", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.orderNumberColKey = addColumnDetails("orderNumber", "orderNumber", objectSchemaInfo);
            this.orderIdColKey = addColumnDetails("orderId", "orderId", objectSchemaInfo);
            this.customerIdColKey = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.transactionFromThisDeviceColKey = addColumnDetails("transactionFromThisDevice", "transactionFromThisDevice", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor handles the mutable flag,
         * and copy(src, this) then moves all 26 keys across, so the new instance resolves the same
         * columns as src.
         */
        CartColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CartColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CartColumnInfo src = (CartColumnInfo) rawSrc;
            final CartColumnInfo dst = (CartColumnInfo) rawDst;
            dst.guidColKey = src.guidColKey;
            dst.couponColKey = src.couponColKey;
            dst.shippingCodeColKey = src.shippingCodeColKey;
            dst.shippingServiceColKey = src.shippingServiceColKey;
            dst.shippingNameColKey = src.shippingNameColKey;
            dst.shippingProvinceIdColKey = src.shippingProvinceIdColKey;
            dst.shippingCityIdColKey = src.shippingCityIdColKey;
            dst.shippingSubdistrictIdColKey = src.shippingSubdistrictIdColKey;
            dst.subtotalStringColKey = src.subtotalStringColKey;
            dst.additionalDiscountStringColKey = src.additionalDiscountStringColKey;
            dst.shippingCostStringColKey = src.shippingCostStringColKey;
            dst.additionalCostStringColKey = src.additionalCostStringColKey;
            dst.grandTotalStringColKey = src.grandTotalStringColKey;
            dst.cartItemsColKey = src.cartItemsColKey;
            dst.billingGuidColKey = src.billingGuidColKey;
            dst.shippingGuidColKey = src.shippingGuidColKey;
            dst.paymentGuidColKey = src.paymentGuidColKey;
            dst.billingColKey = src.billingColKey;
            dst.shippingColKey = src.shippingColKey;
            dst.cartPaymentColKey = src.cartPaymentColKey;
            dst.transactionDateColKey = src.transactionDateColKey;
            dst.statusColKey = src.statusColKey;
            dst.orderNumberColKey = src.orderNumberColKey;
            dst.orderIdColKey = src.orderIdColKey;
            dst.customerIdColKey = src.customerIdColKey;
            dst.transactionFromThisDeviceColKey = src.transactionFromThisDeviceColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext and used by every realmGet$/realmSet$ here.
     */
    private CartColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the default-value flag and the excluded
     * field names. It stays null until realm$injectObjectContext runs, and equals and hashCode
     * dereference it without a null check.
     */
    private ProxyState<com.talranix.blossom.Object.Realm.Cart> proxyState;
    /**
     * Lazily built RealmList view over the cartItems column. Once realmGet$cartItems creates it,
     * later reads return the same object instead of wrapping a fresh OsList each time.
     */
    private RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsRealmList;

    /**
     * Reads proxyState, so it must already be non-null when this body runs;
     * realm$injectObjectContext is the only method here that assigns it. Every `new` of this class
     * in this file sits between objectContext.set and objectContext.clear, which is what that
     * method reads. Marking construction finished ends the phase that the setters detect with
     * isUnderConstruction.
     */
    com_talranix_blossom_Object_Realm_CartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes repeated calls harmless: the first call binds the realm, row and column info, and
        // later calls return without touching them.
        if (this.proxyState != null) {
            return;
        }

        // The context carries what the caller passed to objectContext.set: realm, row, column
        // info, the default-value flag and the excluded field names. Each is copied into this
        // proxy before the context is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CartColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.talranix.blossom.Object.Realm.Cart>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With false (as newProxyInstance and the copy paths pass), every setter called while the
        // object is still under construction returns at once, so defaults written by the model's
        // own initialisation never reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link or list fields whose construction-time values are to be skipped;
        // createOrUpdateUsingJsonObject fills this with the ones its JSON supplies.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$guid() {
        // Every getter checks the realm before touching the row, so any problem with the realm is
        // reported before the native read.
        proxyState.getRealm$realm().checkIfValid();
        // Can return null, because the guid column is declared NOT_REQUIRED in the schema even
        // though it is the primary key.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guidColKey);
    }

    @Override
    public void realmSet$guid(String value) {
        // This is the primary key, and it has already been set.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // The validity check runs first, so an unusable realm reports that instead of the
        // primary-key error. After it, any call throws, even one that passes the value already
        // stored.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'guid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$coupon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.couponColKey);
    }

    /**
     * String setters share a two-phase pattern, shown here for coupon. While the object is under
     * construction, a write only happens if the context accepted default values; it then goes
     * through the Table with the final argument true. After construction, the realm is validated
     * and the write goes through the Row. A null clears the column, which is allowed because
     * coupon is NOT_REQUIRED.
     */
    @Override
    public void realmSet$coupon(String value) {
        // Under construction, with acceptDefaultValue false, this early return discards the value,
        // so values set during the model's own construction are not persisted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the Table with the row's object key, not through Row.setNull, and
                // with the final flag true; the construction-phase branch of every setter here
                // writes this way.
                row$realm.getTable().setNull(columnInfo.couponColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.couponColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path for an object that is already built: every later write of coupon passes
        // through this check before reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.couponColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.couponColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shippingCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingCodeColKey);
    }

    /**
     * Same two-phase write as coupon; a null stores null, since shippingCode is a nullable string
     * column.
     */
    @Override
    public void realmSet$shippingCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shippingCodeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.shippingCodeColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.shippingCodeColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shippingService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingServiceColKey);
    }

    /**
     * Same two-phase pattern; shippingService accepts null and stores it as a cleared column.
     */
    @Override
    public void realmSet$shippingService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shippingServiceColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.shippingServiceColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingServiceColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.shippingServiceColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shippingName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingNameColKey);
    }

    /**
     * Same two-phase pattern; shippingName accepts null.
     */
    @Override
    public void realmSet$shippingName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shippingNameColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.shippingNameColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.shippingNameColKey, value);
        }
    }

    /**
     * The column is a required INTEGER read as a long and narrowed with (int), which keeps the low
     * 32 bits. A value written through the Integer setter, such as 42, comes back as 42 unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$shippingProvinceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shippingProvinceIdColKey);
    }

    /**
     * Integer setters for required columns reject null in both phases with
     * IllegalArgumentException. Under construction, though, the acceptDefaultValue check comes
     * first: with that flag false, even a null returns silently before the null check is reached.
     */
    @Override
    public void realmSet$shippingProvinceId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shippingProvinceId' to null.");
            } else {
                // The Integer unboxes to a long for setLong, so 7 is stored as 7L.
                row$realm.getTable().setLong(columnInfo.shippingProvinceIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction a null is always refused, since shippingProvinceId is declared
            // REQUIRED in createExpectedObjectSchemaInfo.
            throw new IllegalArgumentException("Trying to set non-nullable field 'shippingProvinceId' to null.");
        } else {
            proxyState.getRow$realm().setLong(columnInfo.shippingProvinceIdColKey, value);
        }
    }

    /**
     * Like shippingProvinceId: a required INTEGER column narrowed from long to int on read.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$shippingCityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shippingCityIdColKey);
    }

    /**
     * Mirrors shippingProvinceId: a null throws IllegalArgumentException unless the
     * construction-phase early return is taken first.
     */
    @Override
    public void realmSet$shippingCityId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shippingCityId' to null.");
            } else {
                row$realm.getTable().setLong(columnInfo.shippingCityIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shippingCityId' to null.");
        } else {
            proxyState.getRow$realm().setLong(columnInfo.shippingCityIdColKey, value);
        }
    }

    /**
     * Required INTEGER column narrowed to int; a row never yields null here because the column
     * does not allow null.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$shippingSubdistrictId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.shippingSubdistrictIdColKey);
    }

    /**
     * Same null rule as the other required integers: a null value is refused in both phases, after
     * the acceptDefaultValue early return.
     */
    @Override
    public void realmSet$shippingSubdistrictId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shippingSubdistrictId' to null.");
            } else {
                row$realm.getTable().setLong(columnInfo.shippingSubdistrictIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'shippingSubdistrictId' to null.");
        } else {
            proxyState.getRow$realm().setLong(columnInfo.shippingSubdistrictIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$subtotalString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtotalStringColKey);
    }

    /**
     * Money-like values are kept as nullable strings here. This setter stores the text as given
     * and does no parsing or checking of the format.
     */
    @Override
    public void realmSet$subtotalString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.subtotalStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.subtotalStringColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtotalStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subtotalStringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$additionalDiscountString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalDiscountStringColKey);
    }

    /**
     * Stored as a nullable string without interpretation; null clears the column.
     */
    @Override
    public void realmSet$additionalDiscountString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.additionalDiscountStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.additionalDiscountStringColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionalDiscountStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.additionalDiscountStringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shippingCostString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingCostStringColKey);
    }

    /**
     * Same nullable-string write as subtotalString; the construction-phase branch writes with the
     * final flag true.
     */
    @Override
    public void realmSet$shippingCostString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shippingCostStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.shippingCostStringColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingCostStringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.shippingCostStringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$additionalCostString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalCostStringColKey);
    }

    /**
     * Nullable string column; same pattern as coupon.
     */
    @Override
    public void realmSet$additionalCostString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.additionalCostStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.additionalCostStringColKey, row$realm.getObjectKey(), value, true);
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
    @Override
    public String realmGet$grandTotalString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grandTotalStringColKey);
    }

    /**
     * Nullable string column. Nothing in this class derives the value from the other amount
     * strings; it is stored exactly as passed.
     */
    @Override
    public void realmSet$grandTotalString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.grandTotalStringColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.grandTotalStringColKey, row$realm.getObjectKey(), value, true);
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

    /**
     * Returns a live list: adding or removing through the returned RealmList changes the stored
     * list of CartItem links directly.
     */
    @Override
    public RealmList<com.talranix.blossom.Object.Realm.CartItem> realmGet$cartItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cartItemsRealmList != null) {
            return cartItemsRealmList;
        } else {
            // Built only once per proxy. The getModelList call gives the native list of links for
            // this row's cartItems column, and the wrapper is kept in cartItemsRealmList.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cartItemsColKey);
            cartItemsRealmList = new RealmList<com.talranix.blossom.Object.Realm.CartItem>(com.talranix.blossom.Object.Realm.CartItem.class, osList, proxyState.getRealm$realm());
            return cartItemsRealmList;
        }
    }

    /**
     * Replaces the whole cartItems list. Under construction, the early exits apply, and an
     * unmanaged list is first turned into managed objects; unlike the other setters there is no
     * return afterwards, so control falls through to the write below in both phases.
     */
    @Override
    public void realmSet$cartItems(RealmList<com.talranix.blossom.Object.Realm.CartItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller will set this list itself, as createOrUpdateUsingJsonObject
            // does after creating the object.
            if (proxyState.getExcludeFields$realm().contains("cartItems")) {
                return;
            }
            // An unmanaged list holds plain objects with no rows yet. It is rebuilt into a new
            // list whose items are managed, because only managed items have object keys to store.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.talranix.blossom.Object.Realm.CartItem> original = value;
                value = new RealmList<com.talranix.blossom.Object.Realm.CartItem>();
                for (com.talranix.blossom.Object.Realm.CartItem item : original) {
                    // Null entries and items that are already managed go in unchanged; unmanaged
                    // ones are saved with copyToRealmOrUpdate, whose result is stored instead.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both phases reach this point. For example, with value holding 3 items and the stored
        // list holding 3, each slot is overwritten in place; with 3 against 2, the list is emptied
        // and the 3 are appended.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cartItemsColKey);
        if (value != null && value.size() == osList.size()) {
            // Replace elements in the existing list with values in the unmanaged list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.talranix.blossom.Object.Realm.CartItem linkedObject = value.get(i);
                // checkValidObject is applied to each element before its row's object key is read
                // and stored.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value leaves the stored list empty, because removeAll has already run.
            if (value == null) {
                return;
            }
            // Otherwise add the elements in one by one.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.talranix.blossom.Object.Realm.CartItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$billingGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billingGuidColKey);
    }

    @Override
    public void realmSet$billingGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.billingGuidColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.billingGuidColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billingGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.billingGuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shippingGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shippingGuidColKey);
    }

    @Override
    public void realmSet$shippingGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.shippingGuidColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.shippingGuidColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.shippingGuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$paymentGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentGuidColKey);
    }

    @Override
    public void realmSet$paymentGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.paymentGuidColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.paymentGuidColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentGuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentGuidColKey, value);
        }
    }

    /**
     * Returns null when no Billing row is linked. Otherwise it builds a proxy for the linked
     * object key, with acceptDefaultValue false and no excluded fields.
     */
    @Override
    public com.talranix.blossom.Object.Realm.Billing realmGet$billing() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.billingColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.talranix.blossom.Object.Realm.Billing.class, proxyState.getRow$realm().getLink(columnInfo.billingColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with the same two phases as the string setters. It adds the excludeFields check
     * and copies an unmanaged Billing into the realm first, because a link can only store the
     * object key of a managed row.
     */
    @Override
    public void realmSet$billing(com.talranix.blossom.Object.Realm.Billing value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The field name checked here must match the one createOrUpdateUsingJsonObject puts in
            // excludeFields.
            if (proxyState.getExcludeFields$realm().contains("billing")) {
                return;
            }
            Realm realm = (Realm) proxyState.getRealm$realm();
            // copyToRealmOrUpdate creates or updates the target row and returns its managed proxy;
            // that proxy replaces value, so the key read below exists.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link instead of storing anything.
                row$realm.nullifyLink(columnInfo.billingColKey);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.billingColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction the value must already be managed, because checkValidObject is
        // applied and its proxy's row key is read directly; no copy into the realm happens in this
        // branch.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.billingColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.billingColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same lookup as realmGet$billing, for the Shipping link.
     */
    @Override
    public com.talranix.blossom.Object.Realm.Shipping realmGet$shipping() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.shippingColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.talranix.blossom.Object.Realm.Shipping.class, proxyState.getRow$realm().getLink(columnInfo.shippingColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same construction-phase handling as realmSet$billing, keyed to the "shipping" entry in
     * excludeFields.
     */
    @Override
    public void realmSet$shipping(com.talranix.blossom.Object.Realm.Shipping value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("shipping")) {
                return;
            }
            Realm realm = (Realm) proxyState.getRealm$realm();
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.shippingColKey);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.shippingColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.shippingColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.shippingColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns null for an empty link, otherwise a proxy for the linked CartPayment row.
     */
    @Override
    public com.talranix.blossom.Object.Realm.CartPayment realmGet$cartPayment() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.cartPaymentColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.talranix.blossom.Object.Realm.CartPayment.class, proxyState.getRow$realm().getLink(columnInfo.cartPaymentColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same pattern as realmSet$billing. During construction an unmanaged CartPayment is stored
     * first via copyToRealmOrUpdate.
     */
    @Override
    public void realmSet$cartPayment(com.talranix.blossom.Object.Realm.CartPayment value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cartPayment")) {
                return;
            }
            Realm realm = (Realm) proxyState.getRealm$realm();
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.cartPaymentColKey);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.cartPaymentColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.cartPaymentColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.cartPaymentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The isNull check comes first, so an empty timestamp column reads as null.
     */
    @Override
    public java.util.Date realmGet$transactionDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transactionDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.transactionDateColKey);
    }

    /**
     * Nullable timestamp column; a null clears the stored value in both phases.
     */
    @Override
    public void realmSet$transactionDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.transactionDateColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setDate(columnInfo.transactionDateColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transactionDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.transactionDateColKey, value);
        }
    }

    /**
     * Nullable string; read and written with the same pattern as coupon.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * The value is stored exactly as given; this class never checks it against any set of allowed
     * values.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.statusColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.statusColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$orderNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderNumberColKey);
    }

    /**
     * Nullable string column with the shared two-phase write.
     */
    @Override
    public void realmSet$orderNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.orderNumberColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.orderNumberColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderNumberColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orderNumberColKey, value);
        }
    }

    /**
     * Required INTEGER column read as a long and narrowed to int, so the result is never null.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$orderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIdColKey);
    }

    /**
     * Same rule as the other required integers: null is refused with IllegalArgumentException in
     * both phases.
     */
    @Override
    public void realmSet$orderId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderId' to null.");
            } else {
                row$realm.getTable().setLong(columnInfo.orderIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'orderId' to null.");
        } else {
            proxyState.getRow$realm().setLong(columnInfo.orderIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.customerIdColKey);
    }

    /**
     * Required INTEGER; a null throws except when the construction-phase early return for
     * acceptDefaultValue false comes first.
     */
    @Override
    public void realmSet$customerId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
            } else {
                row$realm.getTable().setLong(columnInfo.customerIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'customerId' to null.");
        } else {
            proxyState.getRow$realm().setLong(columnInfo.customerIdColKey, value);
        }
    }

    /**
     * Required BOOLEAN column, so getBoolean always gives a primitive that is boxed and never
     * null.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$transactionFromThisDevice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.transactionFromThisDeviceColKey);
    }

    /**
     * Null is refused in both phases because the column is declared REQUIRED; true or false is
     * stored as given.
     */
    @Override
    public void realmSet$transactionFromThisDevice(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transactionFromThisDevice' to null.");
            } else {
                row$realm.getTable().setBoolean(columnInfo.transactionFromThisDeviceColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'transactionFromThisDevice' to null.");
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.transactionFromThisDeviceColKey, value);
        }
    }

    /**
     * Declares the expected layout of the "Cart" table: the type, primary-key flag, index flag and
     * nullability of each property, and the target class of each link. Nullability here must agree
     * with the setters: integer and boolean columns are REQUIRED, which is why their setters
     * refuse null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 26 matches the number of properties added below and the size given to
        // CartColumnInfo; it must change along with them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Cart", false, 26, 0);
        // guid is the primary key, a STRING that is neither indexed nor required, so a null guid
        // is a possible key value; the lookups elsewhere handle it with findFirstNull.
        builder.addPersistedProperty("", "guid", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "coupon", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "shippingCode", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "shippingService", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "shippingName", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        // REQUIRED marks the column non-nullable; this is why insertOrUpdate and the setters have
        // to supply a value.
        builder.addPersistedProperty("", "shippingProvinceId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "shippingCityId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "shippingSubdistrictId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "subtotalString", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "additionalDiscountString", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "shippingCostString", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "additionalCostString", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "grandTotalString", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        // A LIST of links to CartItem rows. It has no nullability or key flags; an absent list is
        // stored as an empty one.
        builder.addPersistedLinkProperty("", "cartItems", RealmFieldType.LIST, "CartItem");
        builder.addPersistedProperty("", "billingGuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "shippingGuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "paymentGuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        // Single OBJECT links to the Billing, Shipping and CartPayment tables; each may be empty.
        builder.addPersistedLinkProperty("", "billing", RealmFieldType.OBJECT, "Billing");
        builder.addPersistedLinkProperty("", "shipping", RealmFieldType.OBJECT, "Shipping");
        builder.addPersistedLinkProperty("", "cartPayment", RealmFieldType.OBJECT, "CartPayment");
        builder.addPersistedProperty("", "transactionDate", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "orderNumber", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "orderId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "customerId", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "transactionFromThisDevice", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the instance built once when the class loads; callers must not change it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column keys from the live schema, so the keys match the opened file instead of the
     * order declared above.
     */
    public static CartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CartColumnInfo(schemaInfo);
    }

    /**
     * The internal table name; it matches the name used in the schema declaration, the column info
     * lookup and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Cart";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Cart";
    }

    /**
     * Builds or updates a managed Cart from a JSONObject. With update true, an existing row with
     * the same guid is reused; otherwise a new row is created, with guid required in the JSON.
     * Only keys present in the JSON are applied, so on update any field missing from the JSON
     * keeps its stored value.
     */
    @SuppressWarnings("cast")
    public static com.talranix.blossom.Object.Realm.Cart createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list fields that the JSON will set explicitly. The capacity 4
        // covers cartItems, billing, shipping and cartPayment.
        final List<String> excludeFields = new ArrayList<String>(4);
        com.talranix.blossom.Object.Realm.Cart obj = null;
        if (update) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
            long pkColumnKey = ((CartColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class)).guidColKey;
            long rowIndex = Table.NO_MATCH;
            // In org.json, isNull is also true when the key is missing, so with update true and no
            // guid key the lookup searches for a row with a null guid.
            if (json.isNull("guid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("guid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds a proxy to the found row, with acceptDefaultValue false, so that
                    // constructing it writes nothing to that row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy();
                } finally {
                    // Runs even if construction throws, so the shared context is never left
                    // holding this row for a later `new`.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Links and lists present in the JSON are excluded from construction-time defaults,
            // because the code further down assigns them from the JSON.
            if (json.has("cartItems")) {
                excludeFields.add("cartItems");
            }
            if (json.has("billing")) {
                excludeFields.add("billing");
            }
            if (json.has("shipping")) {
                excludeFields.add("shipping");
            }
            if (json.has("cartPayment")) {
                excludeFields.add("cartPayment");
            }
            // A new row cannot be created without a primary key. A JSON null creates the row with
            // a null guid, and a missing key throws below.
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.Cart.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy) realm.createObjectInternal(com.talranix.blossom.Object.Realm.Cart.class, json.getString("guid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
            }
        }

        // From here on, obj is a managed proxy in both paths, so every realmSet$ call writes to
        // the row at once.
        final com_talranix_blossom_Object_Realm_CartRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) obj;
        if (json.has("coupon")) {
            if (json.isNull("coupon")) {
                // A JSON null is passed on as a Java null, which clears the nullable column.
                objProxy.realmSet$coupon(null);
            } else {
                objProxy.realmSet$coupon((String) json.getString("coupon"));
            }
        }
        if (json.has("shippingCode")) {
            if (json.isNull("shippingCode")) {
                objProxy.realmSet$shippingCode(null);
            } else {
                objProxy.realmSet$shippingCode((String) json.getString("shippingCode"));
            }
        }
        if (json.has("shippingService")) {
            if (json.isNull("shippingService")) {
                objProxy.realmSet$shippingService(null);
            } else {
                objProxy.realmSet$shippingService((String) json.getString("shippingService"));
            }
        }
        if (json.has("shippingName")) {
            if (json.isNull("shippingName")) {
                objProxy.realmSet$shippingName(null);
            } else {
                objProxy.realmSet$shippingName((String) json.getString("shippingName"));
            }
        }
        if (json.has("shippingProvinceId")) {
            // For this required column a JSON null reaches the setter as null, which throws
            // IllegalArgumentException and aborts the import.
            if (json.isNull("shippingProvinceId")) {
                objProxy.realmSet$shippingProvinceId(null);
            } else {
                // getInt also converts a numeric string, so "12" and 12 both store 12.
                objProxy.realmSet$shippingProvinceId((int) json.getInt("shippingProvinceId"));
            }
        }
        if (json.has("shippingCityId")) {
            if (json.isNull("shippingCityId")) {
                objProxy.realmSet$shippingCityId(null);
            } else {
                objProxy.realmSet$shippingCityId((int) json.getInt("shippingCityId"));
            }
        }
        if (json.has("shippingSubdistrictId")) {
            if (json.isNull("shippingSubdistrictId")) {
                objProxy.realmSet$shippingSubdistrictId(null);
            } else {
                objProxy.realmSet$shippingSubdistrictId((int) json.getInt("shippingSubdistrictId"));
            }
        }
        if (json.has("subtotalString")) {
            if (json.isNull("subtotalString")) {
                objProxy.realmSet$subtotalString(null);
            } else {
                objProxy.realmSet$subtotalString((String) json.getString("subtotalString"));
            }
        }
        if (json.has("additionalDiscountString")) {
            if (json.isNull("additionalDiscountString")) {
                objProxy.realmSet$additionalDiscountString(null);
            } else {
                objProxy.realmSet$additionalDiscountString((String) json.getString("additionalDiscountString"));
            }
        }
        if (json.has("shippingCostString")) {
            if (json.isNull("shippingCostString")) {
                objProxy.realmSet$shippingCostString(null);
            } else {
                objProxy.realmSet$shippingCostString((String) json.getString("shippingCostString"));
            }
        }
        if (json.has("additionalCostString")) {
            if (json.isNull("additionalCostString")) {
                objProxy.realmSet$additionalCostString(null);
            } else {
                objProxy.realmSet$additionalCostString((String) json.getString("additionalCostString"));
            }
        }
        if (json.has("grandTotalString")) {
            if (json.isNull("grandTotalString")) {
                objProxy.realmSet$grandTotalString(null);
            } else {
                objProxy.realmSet$grandTotalString((String) json.getString("grandTotalString"));
            }
        }
        if (json.has("cartItems")) {
            if (json.isNull("cartItems")) {
                // A JSON null empties the stored list, through the null branch of
                // realmSet$cartItems.
                objProxy.realmSet$cartItems(null);
            } else {
                // Clears the current list first, so the stored list ends with exactly the array's
                // items, in array order; on update, previously linked items are dropped from the
                // list.
                objProxy.realmGet$cartItems().clear();
                JSONArray array = json.getJSONArray("cartItems");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated through the CartItem proxy with the same
                    // update flag and then appended to the live list.
                    com.talranix.blossom.Object.Realm.CartItem item = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cartItems().add(item);
                }
            }
        }
        if (json.has("billingGuid")) {
            if (json.isNull("billingGuid")) {
                objProxy.realmSet$billingGuid(null);
            } else {
                objProxy.realmSet$billingGuid((String) json.getString("billingGuid"));
            }
        }
        if (json.has("shippingGuid")) {
            if (json.isNull("shippingGuid")) {
                objProxy.realmSet$shippingGuid(null);
            } else {
                objProxy.realmSet$shippingGuid((String) json.getString("shippingGuid"));
            }
        }
        if (json.has("paymentGuid")) {
            if (json.isNull("paymentGuid")) {
                objProxy.realmSet$paymentGuid(null);
            } else {
                objProxy.realmSet$paymentGuid((String) json.getString("paymentGuid"));
            }
        }
        if (json.has("billing")) {
            if (json.isNull("billing")) {
                objProxy.realmSet$billing(null);
            } else {
                // The nested object is imported first and the link is then pointed at the managed
                // result.
                com.talranix.blossom.Object.Realm.Billing billingObj = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("billing"), update);
                objProxy.realmSet$billing(billingObj);
            }
        }
        if (json.has("shipping")) {
            if (json.isNull("shipping")) {
                objProxy.realmSet$shipping(null);
            } else {
                com.talranix.blossom.Object.Realm.Shipping shippingObj = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shipping"), update);
                objProxy.realmSet$shipping(shippingObj);
            }
        }
        if (json.has("cartPayment")) {
            if (json.isNull("cartPayment")) {
                objProxy.realmSet$cartPayment(null);
            } else {
                com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cartPayment"), update);
                objProxy.realmSet$cartPayment(cartPaymentObj);
            }
        }
        // A missing key leaves the date alone; a JSON null clears it.
        if (json.has("transactionDate")) {
            if (json.isNull("transactionDate")) {
                objProxy.realmSet$transactionDate(null);
            } else {
                Object timestamp = json.get("transactionDate");
                // A string is parsed by JsonUtils.stringToDate, and any other value is read as a
                // long and used as milliseconds since the epoch, so 0 becomes
                // 1970-01-01T00:00:00Z.
                if (timestamp instanceof String) {
                    objProxy.realmSet$transactionDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$transactionDate(new Date(json.getLong("transactionDate")));
                }
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("orderNumber")) {
            if (json.isNull("orderNumber")) {
                objProxy.realmSet$orderNumber(null);
            } else {
                objProxy.realmSet$orderNumber((String) json.getString("orderNumber"));
            }
        }
        if (json.has("orderId")) {
            if (json.isNull("orderId")) {
                objProxy.realmSet$orderId(null);
            } else {
                objProxy.realmSet$orderId((int) json.getInt("orderId"));
            }
        }
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                objProxy.realmSet$customerId(null);
            } else {
                objProxy.realmSet$customerId((int) json.getInt("customerId"));
            }
        }
        if (json.has("transactionFromThisDevice")) {
            if (json.isNull("transactionFromThisDevice")) {
                objProxy.realmSet$transactionFromThisDevice(null);
            } else {
                // getBoolean also accepts the strings "true" and "false" in any case.
                objProxy.realmSet$transactionFromThisDevice((boolean) json.getBoolean("transactionFromThisDevice"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged Cart and then saves it with
     * copyToRealmOrUpdate. Because the whole object is read before anything is saved, keys may
     * come in any order, but guid must be among them.
     */
    @SuppressWarnings("cast")
    public static com.talranix.blossom.Object.Realm.Cart createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain Cart, so the realmSet$ calls below are the Cart class's own methods, not
        // this proxy's row-writing ones.
        final com.talranix.blossom.Object.Realm.Cart obj = new com.talranix.blossom.Object.Realm.Cart();
        final com_talranix_blossom_Object_Realm_CartRealmProxyInterface objProxy = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$guid((String) reader.nextString());
                } else {
                    // skipValue consumes the JSON null token, so the reader is positioned at the
                    // next name before the field is set.
                    reader.skipValue();
                    objProxy.realmSet$guid(null);
                }
                // Set for a JSON null guid too: a null key counts as present, and only a missing
                // key throws after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("coupon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coupon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coupon(null);
                }
            } else if (name.equals("shippingCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingCode(null);
                }
            } else if (name.equals("shippingService")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingService((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingService(null);
                }
            } else if (name.equals("shippingName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingName(null);
                }
            } else if (name.equals("shippingProvinceId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingProvinceId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // Passing null to this setter of the plain Cart object is only checked against
                    // the column when the object is saved at the end.
                    objProxy.realmSet$shippingProvinceId(null);
                }
            } else if (name.equals("shippingCityId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingCityId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingCityId(null);
                }
            } else if (name.equals("shippingSubdistrictId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingSubdistrictId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingSubdistrictId(null);
                }
            } else if (name.equals("subtotalString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subtotalString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subtotalString(null);
                }
            } else if (name.equals("additionalDiscountString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$additionalDiscountString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$additionalDiscountString(null);
                }
            } else if (name.equals("shippingCostString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingCostString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingCostString(null);
                }
            } else if (name.equals("additionalCostString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$additionalCostString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$additionalCostString(null);
                }
            } else if (name.equals("grandTotalString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grandTotalString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grandTotalString(null);
                }
            } else if (name.equals("cartItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cartItems(null);
                } else {
                    // A fresh unmanaged list is attached first, and each array element is then
                    // parsed by the CartItem proxy and appended through the getter.
                    objProxy.realmSet$cartItems(new RealmList<com.talranix.blossom.Object.Realm.CartItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.talranix.blossom.Object.Realm.CartItem item = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cartItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("billingGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$billingGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$billingGuid(null);
                }
            } else if (name.equals("shippingGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shippingGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shippingGuid(null);
                }
            } else if (name.equals("paymentGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paymentGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paymentGuid(null);
                }
            } else if (name.equals("billing")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$billing(null);
                } else {
                    // The nested object is parsed from the same reader, which is left just past
                    // that object.
                    com.talranix.blossom.Object.Realm.Billing billingObj = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$billing(billingObj);
                }
            } else if (name.equals("shipping")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shipping(null);
                } else {
                    com.talranix.blossom.Object.Realm.Shipping shippingObj = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$shipping(shippingObj);
                }
            } else if (name.equals("cartPayment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cartPayment(null);
                } else {
                    com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$cartPayment(cartPaymentObj);
                }
            } else if (name.equals("transactionDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transactionDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$transactionDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$transactionDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("orderNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orderNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orderNumber(null);
                }
            } else if (name.equals("orderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$orderId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$orderId(null);
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customerId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customerId(null);
                }
            } else if (name.equals("transactionFromThisDevice")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transactionFromThisDevice((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transactionFromThisDevice(null);
                }
            } else {
                // Unknown keys are consumed and ignored, so extra JSON properties do not stop the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, since guid may appear after other
        // keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
        }
        // Saves the unmanaged graph, creating or updating by guid, and returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Creates a proxy bound to an existing row. The context is set just for the constructor and
     * cleared at once; this is the pattern every proxy creation in this class follows.
     */
    static com_talranix_blossom_Object_Realm_CartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class), false, Collections.<String> emptyList());
        io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy obj = new io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Cart for object. An object that is already managed and live in this same
     * realm file is returned as is. Otherwise, with update true and an existing row for object's
     * guid, that row is overwritten through update; in every other case a new row is created
     * through copy. The cache maps source objects to their managed copies across the whole graph.
     */
    public static com.talranix.blossom.Object.Realm.Cart copyOrUpdate(Realm realm, CartColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Cart object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so they are always copied or updated, even when they
        // come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from a realm on another thread is refused before any write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already managed here, so it is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this call graph maps to its managed result, so shared
        // or cyclic references end up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.Cart) cachedRealmObject;
        }

        com.talranix.blossom.Object.Realm.Cart realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts from update and becomes false when no row matches guid, so the result
        // falls through to copy.
        if (canUpdate) {
            Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
            long pkColumnKey = columnInfo.guidColKey;
            String value = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$guid();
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
                    // The found row gets a proxy built with acceptDefaultValue false, so
                    // construction leaves the row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy();
                    // Cached before update runs, so nested objects that point back to this Cart
                    // resolve to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and guid "A" already stored, the stored row is
        // overwritten; with guid "B" not stored, or with update false, a new row is created.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Cart. Plain columns go in through one OsObjectBuilder;
     * the list and links are filled afterwards through the new proxy. With the same primary key
     * already in the table, the outcome depends on OsObjectBuilder and the flags passed in.
     */
    public static com.talranix.blossom.Object.Realm.Cart copy(Realm realm, CartColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Cart newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.talranix.blossom.Object.Realm.Cart) cachedRealmObject;
        }

        final com_talranix_blossom_Object_Realm_CartRealmProxyInterface unmanagedSource = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) newObject;

        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        // The flags are passed on unchanged to the builder, which uses them when it writes the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.guidColKey, unmanagedSource.realmGet$guid());
        builder.addString(columnInfo.couponColKey, unmanagedSource.realmGet$coupon());
        builder.addString(columnInfo.shippingCodeColKey, unmanagedSource.realmGet$shippingCode());
        builder.addString(columnInfo.shippingServiceColKey, unmanagedSource.realmGet$shippingService());
        builder.addString(columnInfo.shippingNameColKey, unmanagedSource.realmGet$shippingName());
        builder.addInteger(columnInfo.shippingProvinceIdColKey, unmanagedSource.realmGet$shippingProvinceId());
        builder.addInteger(columnInfo.shippingCityIdColKey, unmanagedSource.realmGet$shippingCityId());
        builder.addInteger(columnInfo.shippingSubdistrictIdColKey, unmanagedSource.realmGet$shippingSubdistrictId());
        builder.addString(columnInfo.subtotalStringColKey, unmanagedSource.realmGet$subtotalString());
        builder.addString(columnInfo.additionalDiscountStringColKey, unmanagedSource.realmGet$additionalDiscountString());
        builder.addString(columnInfo.shippingCostStringColKey, unmanagedSource.realmGet$shippingCostString());
        builder.addString(columnInfo.additionalCostStringColKey, unmanagedSource.realmGet$additionalCostString());
        builder.addString(columnInfo.grandTotalStringColKey, unmanagedSource.realmGet$grandTotalString());
        builder.addString(columnInfo.billingGuidColKey, unmanagedSource.realmGet$billingGuid());
        builder.addString(columnInfo.shippingGuidColKey, unmanagedSource.realmGet$shippingGuid());
        builder.addString(columnInfo.paymentGuidColKey, unmanagedSource.realmGet$paymentGuid());
        builder.addDate(columnInfo.transactionDateColKey, unmanagedSource.realmGet$transactionDate());
        builder.addString(columnInfo.statusColKey, unmanagedSource.realmGet$status());
        builder.addString(columnInfo.orderNumberColKey, unmanagedSource.realmGet$orderNumber());
        builder.addInteger(columnInfo.orderIdColKey, unmanagedSource.realmGet$orderId());
        builder.addInteger(columnInfo.customerIdColKey, unmanagedSource.realmGet$customerId());
        builder.addBoolean(columnInfo.transactionFromThisDeviceColKey, unmanagedSource.realmGet$transactionFromThisDevice());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_talranix_blossom_Object_Realm_CartRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = unmanagedSource.realmGet$cartItems();
        // A null list on the source leaves the new row's list as created; only a non-null list is
        // copied.
        if (cartItemsList != null) {
            RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsManagedCopy = managedCopy.realmGet$cartItems();
            // Started empty so that the copy has exactly the source's items in the source's order.
            cartItemsManagedCopy.clear();
            for (int i = 0; i < cartItemsList.size(); i++) {
                com.talranix.blossom.Object.Realm.CartItem cartItemsItem = cartItemsList.get(i);
                // Items already copied in this graph are reused from the cache; the others are
                // copied or updated through the CartItem proxy with the same update flag and
                // cache.
                com.talranix.blossom.Object.Realm.CartItem cacheCartItems = (com.talranix.blossom.Object.Realm.CartItem) cache.get(cartItemsItem);
                if (cacheCartItems != null) {
                    cartItemsManagedCopy.add(cacheCartItems);
                } else {
                    cartItemsManagedCopy.add(io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class), cartItemsItem, update, cache, flags));
                }
            }
        }

        com.talranix.blossom.Object.Realm.Billing billingObj = unmanagedSource.realmGet$billing();
        if (billingObj == null) {
            // managedCopy has finished construction, so realmSet$ takes the managed branch, where
            // null clears the link.
            managedCopy.realmSet$billing(null);
        } else {
            com.talranix.blossom.Object.Realm.Billing cacheBilling = (com.talranix.blossom.Object.Realm.Billing) cache.get(billingObj);
            if (cacheBilling != null) {
                managedCopy.realmSet$billing(cacheBilling);
            } else {
                // Billing objects seen before in this graph come from the cache. New ones are
                // copied through the Billing proxy, and the managed result, not the source, is
                // linked.
                managedCopy.realmSet$billing(io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.BillingColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Billing.class), billingObj, update, cache, flags));
            }
        }

        com.talranix.blossom.Object.Realm.Shipping shippingObj = unmanagedSource.realmGet$shipping();
        if (shippingObj == null) {
            managedCopy.realmSet$shipping(null);
        } else {
            com.talranix.blossom.Object.Realm.Shipping cacheShipping = (com.talranix.blossom.Object.Realm.Shipping) cache.get(shippingObj);
            if (cacheShipping != null) {
                managedCopy.realmSet$shipping(cacheShipping);
            } else {
                managedCopy.realmSet$shipping(io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.ShippingColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Shipping.class), shippingObj, update, cache, flags));
            }
        }

        com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = unmanagedSource.realmGet$cartPayment();
        if (cartPaymentObj == null) {
            managedCopy.realmSet$cartPayment(null);
        } else {
            com.talranix.blossom.Object.Realm.CartPayment cacheCartPayment = (com.talranix.blossom.Object.Realm.CartPayment) cache.get(cartPaymentObj);
            if (cacheCartPayment != null) {
                managedCopy.realmSet$cartPayment(cacheCartPayment);
            } else {
                managedCopy.realmSet$cartPayment(io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class), cartPaymentObj, update, cache, flags));
            }
        }

        // The returned proxy is the one cached for newObject, so repeat calls with the same cache
        // give the same instance.
        return managedCopy;
    }

    /**
     * Adds one Cart and its linked objects straight through native table calls, without creating
     * any proxies, and returns the object key of the Cart row. A guid that already exists makes
     * throwDuplicatePrimaryKeyException throw instead of updating.
     */
    public static long insert(Realm realm, com.talranix.blossom.Object.Realm.Cart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed in this same file is not written again; its existing key
            // is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        long tableNativePtr = table.getNativePtr();
        CartColumnInfo columnInfo = (CartColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No row with this guid means a new row is created with the key set; an existing row is an
        // error, not an update.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a linked object that refers back to this Cart
        // finds its key instead of inserting it twice.
        cache.put(object, rowIndex);
        String realmGet$coupon = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$coupon();
        // Nulls are skipped because the row is brand new, so its nullable columns have not been
        // given a value yet.
        if (realmGet$coupon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couponColKey, rowIndex, realmGet$coupon, false);
        }
        String realmGet$shippingCode = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCode();
        if (realmGet$shippingCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, realmGet$shippingCode, false);
        }
        String realmGet$shippingService = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingService();
        if (realmGet$shippingService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, realmGet$shippingService, false);
        }
        String realmGet$shippingName = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingName();
        if (realmGet$shippingName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, realmGet$shippingName, false);
        }
        Integer realmGet$shippingProvinceId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingProvinceId();
        if (realmGet$shippingProvinceId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, realmGet$shippingProvinceId, false);
        }
        Integer realmGet$shippingCityId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCityId();
        if (realmGet$shippingCityId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, realmGet$shippingCityId, false);
        }
        Integer realmGet$shippingSubdistrictId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingSubdistrictId();
        if (realmGet$shippingSubdistrictId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, realmGet$shippingSubdistrictId, false);
        }
        String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$subtotalString();
        if (realmGet$subtotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
        }
        String realmGet$additionalDiscountString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalDiscountString();
        if (realmGet$additionalDiscountString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, realmGet$additionalDiscountString, false);
        }
        String realmGet$shippingCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCostString();
        if (realmGet$shippingCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, realmGet$shippingCostString, false);
        }
        String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalCostString();
        if (realmGet$additionalCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
        }
        String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$grandTotalString();
        if (realmGet$grandTotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
        }

        RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartItems();
        if (cartItemsList != null) {
            // OsList over the new row's cartItems column; items are only appended, since the list
            // of a new row starts empty.
            OsList cartItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cartItemsColKey);
            for (com.talranix.blossom.Object.Realm.CartItem cartItemsItem : cartItemsList) {
                // Each item's key comes from the cache or from inserting it through the CartItem
                // proxy; with the same cache, an item shared between carts is inserted once.
                Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                if (cacheItemIndexCartItems == null) {
                    cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insert(realm, cartItemsItem, cache);
                }
                cartItemsOsList.addRow(cacheItemIndexCartItems);
            }
        }

        String realmGet$billingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billingGuid();
        if (realmGet$billingGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, realmGet$billingGuid, false);
        }
        String realmGet$shippingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingGuid();
        if (realmGet$shippingGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, realmGet$shippingGuid, false);
        }
        String realmGet$paymentGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$paymentGuid();
        if (realmGet$paymentGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, realmGet$paymentGuid, false);
        }

        com.talranix.blossom.Object.Realm.Billing billingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billing();
        if (billingObj != null) {
            Long cacheBilling = cache.get(billingObj);
            if (cacheBilling == null) {
                cacheBilling = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.insert(realm, billingObj, cache);
            }
            // The link stores the object key of the inserted or cached Billing row.
            Table.nativeSetLink(tableNativePtr, columnInfo.billingColKey, rowIndex, cacheBilling, false);
        }

        com.talranix.blossom.Object.Realm.Shipping shippingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shipping();
        if (shippingObj != null) {
            Long cacheShipping = cache.get(shippingObj);
            if (cacheShipping == null) {
                cacheShipping = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.insert(realm, shippingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shippingColKey, rowIndex, cacheShipping, false);
        }

        com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartPayment();
        if (cartPaymentObj != null) {
            Long cacheCartPayment = cache.get(cartPaymentObj);
            if (cacheCartPayment == null) {
                cacheCartPayment = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.insert(realm, cartPaymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex, cacheCartPayment, false);
        }

        java.util.Date realmGet$transactionDate = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionDate();
        if (realmGet$transactionDate != null) {
            // Date.getTime gives milliseconds since the epoch, which is the form written to the
            // timestamp column.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, realmGet$transactionDate.getTime(), false);
        }
        String realmGet$status = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        String realmGet$orderNumber = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderNumber();
        if (realmGet$orderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, realmGet$orderNumber, false);
        }
        Integer realmGet$orderId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderId();
        if (realmGet$orderId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderIdColKey, rowIndex, realmGet$orderId, false);
        }
        Integer realmGet$customerId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$customerId();
        if (realmGet$customerId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
        }
        Boolean realmGet$transactionFromThisDevice = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionFromThisDevice();
        if (realmGet$transactionFromThisDevice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, realmGet$transactionFromThisDevice, false);
        }
        // The object key of the new row, which is also what the cache holds for object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer and column info are fetched once before the loop.
     * Each Cart is then written like the single insert, but an object already in the cache is
     * skipped, and a managed one from this file only has its key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        long tableNativePtr = table.getNativePtr();
        CartColumnInfo columnInfo = (CartColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class);
        long pkColumnKey = columnInfo.guidColKey;
        com.talranix.blossom.Object.Realm.Cart object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.Cart) objects.next();
            // Skips objects that an earlier element or an earlier link already wrote, so a Cart
            // listed twice produces one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Same-file managed objects are recorded in the cache but not rewritten.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$guid();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // An existing guid aborts the batch with a duplicate-key exception; rows written
                // earlier in the loop are not removed here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$coupon = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$coupon();
            if (realmGet$coupon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.couponColKey, rowIndex, realmGet$coupon, false);
            }
            String realmGet$shippingCode = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCode();
            if (realmGet$shippingCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, realmGet$shippingCode, false);
            }
            String realmGet$shippingService = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingService();
            if (realmGet$shippingService != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, realmGet$shippingService, false);
            }
            String realmGet$shippingName = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingName();
            if (realmGet$shippingName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, realmGet$shippingName, false);
            }
            Integer realmGet$shippingProvinceId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingProvinceId();
            if (realmGet$shippingProvinceId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, realmGet$shippingProvinceId, false);
            }
            Integer realmGet$shippingCityId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCityId();
            if (realmGet$shippingCityId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, realmGet$shippingCityId, false);
            }
            Integer realmGet$shippingSubdistrictId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingSubdistrictId();
            if (realmGet$shippingSubdistrictId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, realmGet$shippingSubdistrictId, false);
            }
            String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$subtotalString();
            if (realmGet$subtotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
            }
            String realmGet$additionalDiscountString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalDiscountString();
            if (realmGet$additionalDiscountString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, realmGet$additionalDiscountString, false);
            }
            String realmGet$shippingCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCostString();
            if (realmGet$shippingCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, realmGet$shippingCostString, false);
            }
            String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalCostString();
            if (realmGet$additionalCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
            }
            String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$grandTotalString();
            if (realmGet$grandTotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
            }

            RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartItems();
            if (cartItemsList != null) {
                // The OsList wraps the row just created or located, so items are appended to this
                // Cart's list.
                OsList cartItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cartItemsColKey);
                for (com.talranix.blossom.Object.Realm.CartItem cartItemsItem : cartItemsList) {
                    Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                    if (cacheItemIndexCartItems == null) {
                        cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insert(realm, cartItemsItem, cache);
                    }
                    cartItemsOsList.addRow(cacheItemIndexCartItems);
                }
            }

            String realmGet$billingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billingGuid();
            if (realmGet$billingGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, realmGet$billingGuid, false);
            }
            String realmGet$shippingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingGuid();
            if (realmGet$shippingGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, realmGet$shippingGuid, false);
            }
            String realmGet$paymentGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$paymentGuid();
            if (realmGet$paymentGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, realmGet$paymentGuid, false);
            }

            com.talranix.blossom.Object.Realm.Billing billingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billing();
            if (billingObj != null) {
                Long cacheBilling = cache.get(billingObj);
                if (cacheBilling == null) {
                    cacheBilling = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.insert(realm, billingObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.billingColKey, rowIndex, cacheBilling, false);
            }

            com.talranix.blossom.Object.Realm.Shipping shippingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shipping();
            if (shippingObj != null) {
                Long cacheShipping = cache.get(shippingObj);
                if (cacheShipping == null) {
                    cacheShipping = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.insert(realm, shippingObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shippingColKey, rowIndex, cacheShipping, false);
            }

            com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartPayment();
            if (cartPaymentObj != null) {
                Long cacheCartPayment = cache.get(cartPaymentObj);
                if (cacheCartPayment == null) {
                    cacheCartPayment = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.insert(realm, cartPaymentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex, cacheCartPayment, false);
            }

            java.util.Date realmGet$transactionDate = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionDate();
            if (realmGet$transactionDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, realmGet$transactionDate.getTime(), false);
            }
            String realmGet$status = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            }
            String realmGet$orderNumber = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderNumber();
            if (realmGet$orderNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, realmGet$orderNumber, false);
            }
            Integer realmGet$orderId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderId();
            if (realmGet$orderId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIdColKey, rowIndex, realmGet$orderId, false);
            }
            Integer realmGet$customerId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$customerId();
            if (realmGet$customerId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
            }
            Boolean realmGet$transactionFromThisDevice = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionFromThisDevice();
            if (realmGet$transactionFromThisDevice != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, realmGet$transactionFromThisDevice, false);
            }
        }
    }

    /**
     * Writes one Cart, creating its row or overwriting the row with the same guid, and returns the
     * object key. Unlike insert, every column is written, even when the source value is null, so
     * the stored row ends up matching the source.
     */
    public static long insertOrUpdate(Realm realm, com.talranix.blossom.Object.Realm.Cart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        long tableNativePtr = table.getNativePtr();
        CartColumnInfo columnInfo = (CartColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class);
        long pkColumnKey = columnInfo.guidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$guid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Unlike insert, an existing guid is not an error; the found row is simply overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$coupon = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$coupon();
        if (realmGet$coupon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.couponColKey, rowIndex, realmGet$coupon, false);
        } else {
            // Null is written on purpose because an existing row may hold an older value that must
            // be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.couponColKey, rowIndex, false);
        }
        String realmGet$shippingCode = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCode();
        if (realmGet$shippingCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, realmGet$shippingCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, false);
        }
        String realmGet$shippingService = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingService();
        if (realmGet$shippingService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, realmGet$shippingService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, false);
        }
        String realmGet$shippingName = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingName();
        if (realmGet$shippingName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, realmGet$shippingName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, false);
        }
        Integer realmGet$shippingProvinceId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingProvinceId();
        if (realmGet$shippingProvinceId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, realmGet$shippingProvinceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, false);
        }
        Integer realmGet$shippingCityId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCityId();
        if (realmGet$shippingCityId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, realmGet$shippingCityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, false);
        }
        Integer realmGet$shippingSubdistrictId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingSubdistrictId();
        if (realmGet$shippingSubdistrictId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, realmGet$shippingSubdistrictId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, false);
        }
        String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$subtotalString();
        if (realmGet$subtotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, false);
        }
        String realmGet$additionalDiscountString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalDiscountString();
        if (realmGet$additionalDiscountString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, realmGet$additionalDiscountString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, false);
        }
        String realmGet$shippingCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCostString();
        if (realmGet$shippingCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, realmGet$shippingCostString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, false);
        }
        String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalCostString();
        if (realmGet$additionalCostString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, false);
        }
        String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$grandTotalString();
        if (realmGet$grandTotalString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, false);
        }

        // Built before the source list is read, so both sizes can be compared below.
        OsList cartItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cartItemsColKey);
        RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartItems();
        if (cartItemsList != null && cartItemsList.size() == cartItemsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = cartItemsList.size();
            for (int i = 0; i < objects; i++) {
                com.talranix.blossom.Object.Realm.CartItem cartItemsItem = cartItemsList.get(i);
                Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                if (cacheItemIndexCartItems == null) {
                    // Nested items are also written with insertOrUpdate, so items already stored
                    // with the same key are overwritten.
                    cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insertOrUpdate(realm, cartItemsItem, cache);
                }
                cartItemsOsList.setRow(i, cacheItemIndexCartItems);
            }
        } else {
            // Sizes differ or the source list is null: the stored list is emptied, then refilled
            // if a source list exists, so a null source leaves it empty.
            cartItemsOsList.removeAll();
            if (cartItemsList != null) {
                for (com.talranix.blossom.Object.Realm.CartItem cartItemsItem : cartItemsList) {
                    Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                    if (cacheItemIndexCartItems == null) {
                        cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insertOrUpdate(realm, cartItemsItem, cache);
                    }
                    cartItemsOsList.addRow(cacheItemIndexCartItems);
                }
            }
        }

        String realmGet$billingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billingGuid();
        if (realmGet$billingGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, realmGet$billingGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, false);
        }
        String realmGet$shippingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingGuid();
        if (realmGet$shippingGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, realmGet$shippingGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, false);
        }
        String realmGet$paymentGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$paymentGuid();
        if (realmGet$paymentGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, realmGet$paymentGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, false);
        }

        com.talranix.blossom.Object.Realm.Billing billingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billing();
        if (billingObj != null) {
            Long cacheBilling = cache.get(billingObj);
            if (cacheBilling == null) {
                cacheBilling = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.insertOrUpdate(realm, billingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billingColKey, rowIndex, cacheBilling, false);
        } else {
            // A null link on the source clears the stored link instead of keeping the old target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.billingColKey, rowIndex);
        }

        com.talranix.blossom.Object.Realm.Shipping shippingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shipping();
        if (shippingObj != null) {
            Long cacheShipping = cache.get(shippingObj);
            if (cacheShipping == null) {
                cacheShipping = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.insertOrUpdate(realm, shippingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.shippingColKey, rowIndex, cacheShipping, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.shippingColKey, rowIndex);
        }

        com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartPayment();
        if (cartPaymentObj != null) {
            Long cacheCartPayment = cache.get(cartPaymentObj);
            if (cacheCartPayment == null) {
                cacheCartPayment = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.insertOrUpdate(realm, cartPaymentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex, cacheCartPayment, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex);
        }

        java.util.Date realmGet$transactionDate = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionDate();
        if (realmGet$transactionDate != null) {
            // The date is written as milliseconds since the epoch; null clears it in the else
            // branch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, realmGet$transactionDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, false);
        }
        String realmGet$status = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        String realmGet$orderNumber = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderNumber();
        if (realmGet$orderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, realmGet$orderNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, false);
        }
        Integer realmGet$orderId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderId();
        if (realmGet$orderId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderIdColKey, rowIndex, realmGet$orderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIdColKey, rowIndex, false);
        }
        Integer realmGet$customerId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$customerId();
        if (realmGet$customerId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerIdColKey, rowIndex, false);
        }
        Boolean realmGet$transactionFromThisDevice = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionFromThisDevice();
        if (realmGet$transactionFromThisDevice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, realmGet$transactionFromThisDevice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, false);
        }
        // The key of the created or updated row, matching the cache entry made above.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Per object it follows the single-object method, and it skips
     * objects already in the cache as well as managed ones from this file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        long tableNativePtr = table.getNativePtr();
        CartColumnInfo columnInfo = (CartColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Cart.class);
        long pkColumnKey = columnInfo.guidColKey;
        com.talranix.blossom.Object.Realm.Cart object = null;
        while (objects.hasNext()) {
            object = (com.talranix.blossom.Object.Realm.Cart) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$guid();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // A row is created only when no row has this guid; otherwise the found row is
                // overwritten field by field below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$coupon = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$coupon();
            if (realmGet$coupon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.couponColKey, rowIndex, realmGet$coupon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.couponColKey, rowIndex, false);
            }
            String realmGet$shippingCode = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCode();
            if (realmGet$shippingCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, realmGet$shippingCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingCodeColKey, rowIndex, false);
            }
            String realmGet$shippingService = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingService();
            if (realmGet$shippingService != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, realmGet$shippingService, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingServiceColKey, rowIndex, false);
            }
            String realmGet$shippingName = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingName();
            if (realmGet$shippingName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, realmGet$shippingName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingNameColKey, rowIndex, false);
            }
            Integer realmGet$shippingProvinceId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingProvinceId();
            if (realmGet$shippingProvinceId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, realmGet$shippingProvinceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingProvinceIdColKey, rowIndex, false);
            }
            Integer realmGet$shippingCityId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCityId();
            if (realmGet$shippingCityId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, realmGet$shippingCityId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingCityIdColKey, rowIndex, false);
            }
            Integer realmGet$shippingSubdistrictId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingSubdistrictId();
            if (realmGet$shippingSubdistrictId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, realmGet$shippingSubdistrictId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingSubdistrictIdColKey, rowIndex, false);
            }
            String realmGet$subtotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$subtotalString();
            if (realmGet$subtotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, realmGet$subtotalString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtotalStringColKey, rowIndex, false);
            }
            String realmGet$additionalDiscountString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalDiscountString();
            if (realmGet$additionalDiscountString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, realmGet$additionalDiscountString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.additionalDiscountStringColKey, rowIndex, false);
            }
            String realmGet$shippingCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingCostString();
            if (realmGet$shippingCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, realmGet$shippingCostString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingCostStringColKey, rowIndex, false);
            }
            String realmGet$additionalCostString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$additionalCostString();
            if (realmGet$additionalCostString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, realmGet$additionalCostString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.additionalCostStringColKey, rowIndex, false);
            }
            String realmGet$grandTotalString = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$grandTotalString();
            if (realmGet$grandTotalString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, realmGet$grandTotalString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grandTotalStringColKey, rowIndex, false);
            }

            OsList cartItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cartItemsColKey);
            RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartItems();
            // Equal sizes are overwritten slot by slot; for example, 2 stored and 2 given become
            // setRow(0) and setRow(1), with no removeAll.
            if (cartItemsList != null && cartItemsList.size() == cartItemsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = cartItemsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.talranix.blossom.Object.Realm.CartItem cartItemsItem = cartItemsList.get(i);
                    Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                    if (cacheItemIndexCartItems == null) {
                        cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insertOrUpdate(realm, cartItemsItem, cache);
                    }
                    cartItemsOsList.setRow(i, cacheItemIndexCartItems);
                }
            } else {
                cartItemsOsList.removeAll();
                if (cartItemsList != null) {
                    for (com.talranix.blossom.Object.Realm.CartItem cartItemsItem : cartItemsList) {
                        Long cacheItemIndexCartItems = cache.get(cartItemsItem);
                        if (cacheItemIndexCartItems == null) {
                            cacheItemIndexCartItems = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.insertOrUpdate(realm, cartItemsItem, cache);
                        }
                        cartItemsOsList.addRow(cacheItemIndexCartItems);
                    }
                }
            }

            String realmGet$billingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billingGuid();
            if (realmGet$billingGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, realmGet$billingGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.billingGuidColKey, rowIndex, false);
            }
            String realmGet$shippingGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shippingGuid();
            if (realmGet$shippingGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, realmGet$shippingGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shippingGuidColKey, rowIndex, false);
            }
            String realmGet$paymentGuid = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$paymentGuid();
            if (realmGet$paymentGuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, realmGet$paymentGuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paymentGuidColKey, rowIndex, false);
            }

            com.talranix.blossom.Object.Realm.Billing billingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$billing();
            if (billingObj != null) {
                Long cacheBilling = cache.get(billingObj);
                if (cacheBilling == null) {
                    cacheBilling = io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.insertOrUpdate(realm, billingObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.billingColKey, rowIndex, cacheBilling, false);
            } else {
                // Clears the stored link when the source has none, matching the null handling of
                // the plain columns.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.billingColKey, rowIndex);
            }

            com.talranix.blossom.Object.Realm.Shipping shippingObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$shipping();
            if (shippingObj != null) {
                Long cacheShipping = cache.get(shippingObj);
                if (cacheShipping == null) {
                    cacheShipping = io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.insertOrUpdate(realm, shippingObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.shippingColKey, rowIndex, cacheShipping, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.shippingColKey, rowIndex);
            }

            com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$cartPayment();
            if (cartPaymentObj != null) {
                Long cacheCartPayment = cache.get(cartPaymentObj);
                if (cacheCartPayment == null) {
                    cacheCartPayment = io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.insertOrUpdate(realm, cartPaymentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex, cacheCartPayment, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.cartPaymentColKey, rowIndex);
            }

            java.util.Date realmGet$transactionDate = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionDate();
            if (realmGet$transactionDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, realmGet$transactionDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.transactionDateColKey, rowIndex, false);
            }
            String realmGet$status = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
            }
            String realmGet$orderNumber = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderNumber();
            if (realmGet$orderNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, realmGet$orderNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderNumberColKey, rowIndex, false);
            }
            Integer realmGet$orderId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$orderId();
            if (realmGet$orderId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIdColKey, rowIndex, realmGet$orderId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderIdColKey, rowIndex, false);
            }
            Integer realmGet$customerId = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$customerId();
            if (realmGet$customerId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.customerIdColKey, rowIndex, realmGet$customerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customerIdColKey, rowIndex, false);
            }
            Boolean realmGet$transactionFromThisDevice = ((com_talranix_blossom_Object_Realm_CartRealmProxyInterface) object).realmGet$transactionFromThisDevice();
            if (realmGet$transactionFromThisDevice != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, realmGet$transactionFromThisDevice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.transactionFromThisDeviceColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Cart, following links to at most maxDepth levels. The
     * cache maps each managed object to its copy and to the shallowest depth it was copied at, so
     * shared objects give one copy and cycles stop.
     */
    public static com.talranix.blossom.Object.Realm.Cart createDetachedCopy(com.talranix.blossom.Object.Realm.Cart realmSource, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null; link fields one level
        // past maxDepth therefore end up null.
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmSource);
        com.talranix.blossom.Object.Realm.Cart unmanagedObj;
        if (cachedObject == null) {
            unmanagedObj = new com.talranix.blossom.Object.Realm.Cart();
            // Recorded before fields are copied, so a cycle back to this Cart returns this same
            // unfinished object instead of recursing forever.
            cache.put(realmSource, new CacheData<RealmModel>(currentDepth, unmanagedObj));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                //noinspection unchecked
                return (com.talranix.blossom.Object.Realm.Cart) cachedObject.object;
            }
            // Reached first at a deeper level and now at a shallower one, the cached copy is
            // filled again so more of its graph is included. For example, with maxDepth 2, a Cart
            // first met at depth 2 has a null list; met again at depth 1, its list is filled.
            unmanagedObj = (com.talranix.blossom.Object.Realm.Cart) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        com_talranix_blossom_Object_Realm_CartRealmProxyInterface unmanagedCopy = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) unmanagedObj;
        com_talranix_blossom_Object_Realm_CartRealmProxyInterface realmSourceProxy = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) realmSource;
        Realm realm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();

        // Deep copy of guid
        unmanagedCopy.realmSet$guid(realmSourceProxy.realmGet$guid());
        // Deep copy of coupon
        unmanagedCopy.realmSet$coupon(realmSourceProxy.realmGet$coupon());
        // Deep copy of shippingCode
        unmanagedCopy.realmSet$shippingCode(realmSourceProxy.realmGet$shippingCode());
        // Deep copy of shippingService
        unmanagedCopy.realmSet$shippingService(realmSourceProxy.realmGet$shippingService());
        // Deep copy of shippingName
        unmanagedCopy.realmSet$shippingName(realmSourceProxy.realmGet$shippingName());
        unmanagedCopy.realmSet$shippingProvinceId(realmSourceProxy.realmGet$shippingProvinceId());
        unmanagedCopy.realmSet$shippingCityId(realmSourceProxy.realmGet$shippingCityId());
        unmanagedCopy.realmSet$shippingSubdistrictId(realmSourceProxy.realmGet$shippingSubdistrictId());
        // Deep copy of subtotalString
        unmanagedCopy.realmSet$subtotalString(realmSourceProxy.realmGet$subtotalString());
        // Deep copy of additionalDiscountString
        unmanagedCopy.realmSet$additionalDiscountString(realmSourceProxy.realmGet$additionalDiscountString());
        // Deep copy of shippingCostString
        unmanagedCopy.realmSet$shippingCostString(realmSourceProxy.realmGet$shippingCostString());
        // Deep copy of additionalCostString
        unmanagedCopy.realmSet$additionalCostString(realmSourceProxy.realmGet$additionalCostString());
        // Deep copy of grandTotalString
        unmanagedCopy.realmSet$grandTotalString(realmSourceProxy.realmGet$grandTotalString());

        // Deep copy of cartItems
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null, not an empty list, so callers can tell
            // that it was not loaded.
            unmanagedCopy.realmSet$cartItems(null);
        } else {
            RealmList<com.talranix.blossom.Object.Realm.CartItem> managedcartItemsList = realmSourceProxy.realmGet$cartItems();
            RealmList<com.talranix.blossom.Object.Realm.CartItem> unmanagedcartItemsList = new RealmList<com.talranix.blossom.Object.Realm.CartItem>();
            // The empty list is attached before items are added, and items are appended to it as
            // they are copied.
            unmanagedCopy.realmSet$cartItems(unmanagedcartItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedcartItemsList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper with the shared cache; items past maxDepth
                // come back null and are still added.
                com.talranix.blossom.Object.Realm.CartItem item = io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.createDetachedCopy(managedcartItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcartItemsList.add(item);
            }
        }

        // Deep copy of billingGuid
        unmanagedCopy.realmSet$billingGuid(realmSourceProxy.realmGet$billingGuid());
        // Deep copy of shippingGuid
        unmanagedCopy.realmSet$shippingGuid(realmSourceProxy.realmGet$shippingGuid());
        // Deep copy of paymentGuid
        unmanagedCopy.realmSet$paymentGuid(realmSourceProxy.realmGet$paymentGuid());
        // Deep copy of billing
        unmanagedCopy.realmSet$billing(io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.createDetachedCopy(realmSourceProxy.realmGet$billing(), currentDepth + 1, maxDepth, cache));
        // Deep copy of shipping
        unmanagedCopy.realmSet$shipping(io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.createDetachedCopy(realmSourceProxy.realmGet$shipping(), currentDepth + 1, maxDepth, cache));
        // Deep copy of cartPayment
        unmanagedCopy.realmSet$cartPayment(io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.createDetachedCopy(realmSourceProxy.realmGet$cartPayment(), currentDepth + 1, maxDepth, cache));
        // Deep copy of transactionDate
        unmanagedCopy.realmSet$transactionDate(realmSourceProxy.realmGet$transactionDate());
        // Deep copy of status
        unmanagedCopy.realmSet$status(realmSourceProxy.realmGet$status());
        // Deep copy of orderNumber
        unmanagedCopy.realmSet$orderNumber(realmSourceProxy.realmGet$orderNumber());
        // Deep copy of orderId
        unmanagedCopy.realmSet$orderId(realmSourceProxy.realmGet$orderId());
        // Deep copy of customerId
        unmanagedCopy.realmSet$customerId(realmSourceProxy.realmGet$customerId());
        // Deep copy of transactionFromThisDevice
        unmanagedCopy.realmSet$transactionFromThisDevice(realmSourceProxy.realmGet$transactionFromThisDevice());

        // The same object that was placed in the cache.
        return unmanagedObj;
    }

    /**
     * Overwrites an existing Cart row with the values of newObject and returns realmObject, the
     * proxy for that row. All fields, the list and the links are staged in one OsObjectBuilder and
     * written together by updateExistingTopLevelObject.
     */
    static com.talranix.blossom.Object.Realm.Cart update(Realm realm, CartColumnInfo columnInfo, com.talranix.blossom.Object.Realm.Cart realmObject, com.talranix.blossom.Object.Realm.Cart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final com_talranix_blossom_Object_Realm_CartRealmProxyInterface realmObjectTarget = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) realmObject;
        final com_talranix_blossom_Object_Realm_CartRealmProxyInterface realmObjectSource = (com_talranix_blossom_Object_Realm_CartRealmProxyInterface) newObject;
        Table table = realm.getTable(com.talranix.blossom.Object.Realm.Cart.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The guid goes in too; it equals the stored key, since copyOrUpdate found this row by
        // that value.
        builder.addString(columnInfo.guidColKey, realmObjectSource.realmGet$guid());
        builder.addString(columnInfo.couponColKey, realmObjectSource.realmGet$coupon());
        builder.addString(columnInfo.shippingCodeColKey, realmObjectSource.realmGet$shippingCode());
        builder.addString(columnInfo.shippingServiceColKey, realmObjectSource.realmGet$shippingService());
        builder.addString(columnInfo.shippingNameColKey, realmObjectSource.realmGet$shippingName());
        builder.addInteger(columnInfo.shippingProvinceIdColKey, realmObjectSource.realmGet$shippingProvinceId());
        builder.addInteger(columnInfo.shippingCityIdColKey, realmObjectSource.realmGet$shippingCityId());
        builder.addInteger(columnInfo.shippingSubdistrictIdColKey, realmObjectSource.realmGet$shippingSubdistrictId());
        builder.addString(columnInfo.subtotalStringColKey, realmObjectSource.realmGet$subtotalString());
        builder.addString(columnInfo.additionalDiscountStringColKey, realmObjectSource.realmGet$additionalDiscountString());
        builder.addString(columnInfo.shippingCostStringColKey, realmObjectSource.realmGet$shippingCostString());
        builder.addString(columnInfo.additionalCostStringColKey, realmObjectSource.realmGet$additionalCostString());
        builder.addString(columnInfo.grandTotalStringColKey, realmObjectSource.realmGet$grandTotalString());

        RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsList = realmObjectSource.realmGet$cartItems();
        if (cartItemsList != null) {
            // The new list is built from managed items, from the cache or copied with update true,
            // and replaces the stored list as a whole.
            RealmList<com.talranix.blossom.Object.Realm.CartItem> cartItemsManagedCopy = new RealmList<com.talranix.blossom.Object.Realm.CartItem>();
            for (int i = 0; i < cartItemsList.size(); i++) {
                com.talranix.blossom.Object.Realm.CartItem cartItemsItem = cartItemsList.get(i);
                com.talranix.blossom.Object.Realm.CartItem cacheCartItems = (com.talranix.blossom.Object.Realm.CartItem) cache.get(cartItemsItem);
                if (cacheCartItems != null) {
                    cartItemsManagedCopy.add(cacheCartItems);
                } else {
                    cartItemsManagedCopy.add(io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_CartItemRealmProxy.CartItemColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartItem.class), cartItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.cartItemsColKey, cartItemsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored list is cleared.
            builder.addObjectList(columnInfo.cartItemsColKey, new RealmList<com.talranix.blossom.Object.Realm.CartItem>());
        }
        builder.addString(columnInfo.billingGuidColKey, realmObjectSource.realmGet$billingGuid());
        builder.addString(columnInfo.shippingGuidColKey, realmObjectSource.realmGet$shippingGuid());
        builder.addString(columnInfo.paymentGuidColKey, realmObjectSource.realmGet$paymentGuid());

        com.talranix.blossom.Object.Realm.Billing billingObj = realmObjectSource.realmGet$billing();
        if (billingObj == null) {
            // A null link is staged as null, which clears the stored link.
            builder.addNull(columnInfo.billingColKey);
        } else {
            com.talranix.blossom.Object.Realm.Billing cacheBilling = (com.talranix.blossom.Object.Realm.Billing) cache.get(billingObj);
            if (cacheBilling != null) {
                builder.addObject(columnInfo.billingColKey, cacheBilling);
            } else {
                // Nested objects are always copied with update true here, whatever update flag the
                // top-level call used.
                builder.addObject(columnInfo.billingColKey, io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_BillingRealmProxy.BillingColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Billing.class), billingObj, true, cache, flags));
            }
        }

        com.talranix.blossom.Object.Realm.Shipping shippingObj = realmObjectSource.realmGet$shipping();
        if (shippingObj == null) {
            builder.addNull(columnInfo.shippingColKey);
        } else {
            com.talranix.blossom.Object.Realm.Shipping cacheShipping = (com.talranix.blossom.Object.Realm.Shipping) cache.get(shippingObj);
            if (cacheShipping != null) {
                builder.addObject(columnInfo.shippingColKey, cacheShipping);
            } else {
                builder.addObject(columnInfo.shippingColKey, io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_ShippingRealmProxy.ShippingColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.Shipping.class), shippingObj, true, cache, flags));
            }
        }

        com.talranix.blossom.Object.Realm.CartPayment cartPaymentObj = realmObjectSource.realmGet$cartPayment();
        if (cartPaymentObj == null) {
            builder.addNull(columnInfo.cartPaymentColKey);
        } else {
            com.talranix.blossom.Object.Realm.CartPayment cacheCartPayment = (com.talranix.blossom.Object.Realm.CartPayment) cache.get(cartPaymentObj);
            if (cacheCartPayment != null) {
                builder.addObject(columnInfo.cartPaymentColKey, cacheCartPayment);
            } else {
                builder.addObject(columnInfo.cartPaymentColKey, io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.copyOrUpdate(realm, (io.realm.com_talranix_blossom_Object_Realm_CartPaymentRealmProxy.CartPaymentColumnInfo) realm.getSchema().getColumnInfo(com.talranix.blossom.Object.Realm.CartPayment.class), cartPaymentObj, true, cache, flags));
            }
        }

        builder.addDate(columnInfo.transactionDateColKey, realmObjectSource.realmGet$transactionDate());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.orderNumberColKey, realmObjectSource.realmGet$orderNumber());
        builder.addInteger(columnInfo.orderIdColKey, realmObjectSource.realmGet$orderId());
        builder.addInteger(columnInfo.customerIdColKey, realmObjectSource.realmGet$customerId());
        builder.addBoolean(columnInfo.transactionFromThisDeviceColKey, realmObjectSource.realmGet$transactionFromThisDevice());
        // Writes every staged value onto the row that has the staged primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy can't read its row, so a fixed text is returned instead of calling the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like Cart = proxy[{guid:A},{coupon:null},...], with one brace group per
        // field in schema order.
        StringBuilder stringBuilder = new StringBuilder("Cart = proxy[");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid() != null ? realmGet$guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coupon:");
        stringBuilder.append(realmGet$coupon() != null ? realmGet$coupon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingCode:");
        stringBuilder.append(realmGet$shippingCode() != null ? realmGet$shippingCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingService:");
        stringBuilder.append(realmGet$shippingService() != null ? realmGet$shippingService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingName:");
        stringBuilder.append(realmGet$shippingName() != null ? realmGet$shippingName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingProvinceId:");
        // The int value is appended directly; required columns never read as null.
        stringBuilder.append(realmGet$shippingProvinceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingCityId:");
        stringBuilder.append(realmGet$shippingCityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingSubdistrictId:");
        stringBuilder.append(realmGet$shippingSubdistrictId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtotalString:");
        stringBuilder.append(realmGet$subtotalString() != null ? realmGet$subtotalString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalDiscountString:");
        stringBuilder.append(realmGet$additionalDiscountString() != null ? realmGet$additionalDiscountString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingCostString:");
        stringBuilder.append(realmGet$shippingCostString() != null ? realmGet$shippingCostString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalCostString:");
        stringBuilder.append(realmGet$additionalCostString() != null ? realmGet$additionalCostString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grandTotalString:");
        stringBuilder.append(realmGet$grandTotalString() != null ? realmGet$grandTotalString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartItems:");
        // The list is shown only by its size, for example RealmList<CartItem>[3], and its items
        // are not printed.
        stringBuilder.append("RealmList<CartItem>[").append(realmGet$cartItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingGuid:");
        stringBuilder.append(realmGet$billingGuid() != null ? realmGet$billingGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingGuid:");
        stringBuilder.append(realmGet$shippingGuid() != null ? realmGet$shippingGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentGuid:");
        stringBuilder.append(realmGet$paymentGuid() != null ? realmGet$paymentGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billing:");
        // A link is shown only by its type name, or "null", so the linked object is not printed.
        stringBuilder.append(realmGet$billing() != null ? "Billing" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shipping:");
        stringBuilder.append(realmGet$shipping() != null ? "Shipping" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cartPayment:");
        stringBuilder.append(realmGet$cartPayment() != null ? "CartPayment" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transactionDate:");
        stringBuilder.append(realmGet$transactionDate() != null ? realmGet$transactionDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNumber:");
        stringBuilder.append(realmGet$orderNumber() != null ? realmGet$orderNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transactionFromThisDevice:");
        stringBuilder.append(realmGet$transactionFromThisDevice());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the copy and insert code access to this object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key, starting from 17 with a
     * multiplier of 31. The version is left out, so two proxies that are equal here always have
     * equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; key 5 gives 5 ^ 0 =
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so a plain unmanaged Cart never
        // equals a managed one.
        if (o == null || getClass() != o.getClass()) return false;

        com_talranix_blossom_Object_Realm_CartRealmProxy aCart = (com_talranix_blossom_Object_Realm_CartRealmProxy)o;

        final BaseRealm otherRealm = aCart.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path1 = thisRealm.getPath();
        final String path2 = otherRealm.getPath();
        // Proxies from different realm files are never equal; the comparison also handles a null
        // path on either side.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen proxy and a live one for the same row are never equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Both proxies must also have the same realm version, so one proxy from an older version
        // does not equal one from a newer version.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCart.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same file, state, version and table reduce equality to the same object key.
        if (proxyState.getRow$realm().getObjectKey() != aCart.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
