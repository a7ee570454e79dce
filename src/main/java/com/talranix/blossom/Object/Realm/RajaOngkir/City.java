package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_RajaOngkir_CityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This is a Realm model for a city. cityId is the primary key, and provinceId refers to a Province
 * only by number.
 */
public class City extends RealmObject
        implements com_talranix_blossom_Object_Realm_RajaOngkir_CityRealmProxyInterface {

    /**
     * The primary key must be non-null and unique. Every new City starts at 0, so assign the real
     * id before storing.
     */
    @Required
    @PrimaryKey
    private Integer cityId;

    /**
     * This is a plain integer id, not a Realm link, so nothing here checks that a matching
     * Province exists.
     */
    @Required
    private Integer provinceId;

    private String name;

    private String type;

    private String postalCode;

    /** Default constructor **/
    public City() {
        // Inject the context before the setters below, so that on a proxy the defaults are written
        // through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults keep the @Required Integer fields non-null.
        setCityId(0);
        setProvinceId(0);
        setName("");
        setType("");
        setPostalCode("");
    }

    public Integer getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(Integer cityId) {
        realmSet$cityId(cityId);
    }

    public Integer getProvinceId() {
        return realmGet$provinceId();
    }

    public void setProvinceId(Integer provinceId) {
        realmSet$provinceId(provinceId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public void setPostalCode(String postalCode) {
        realmSet$postalCode(postalCode);
    }

    @Override
    public Integer realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public Integer realmGet$provinceId() {
        return provinceId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$cityId(Integer cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$provinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
