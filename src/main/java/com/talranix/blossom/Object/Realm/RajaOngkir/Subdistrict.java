package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_RajaOngkir_SubdistrictRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * This is a Realm model for a subdistrict. It refers to its city and province by plain integer
 * ids, not Realm links.
 */
public class Subdistrict extends RealmObject
        implements com_talranix_blossom_Object_Realm_RajaOngkir_SubdistrictRealmProxyInterface {

    /**
     * The primary key must be non-null and unique. Every new instance starts at 0, so set the real
     * id before storing.
     */
    @Required
    @PrimaryKey
    private Integer subdistrictId;

    /**
     * These are plain ids with no link, so nothing checks that the matching Province or City
     * exists.
     */
    @Required
    private Integer provinceId;

    @Required
    private Integer cityId;

    private String name;

    private String type;

    /** Default constructor **/
    public Subdistrict() {
        // Inject the context before the setters below, so that on a proxy the defaults go through
        // it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // 0 and "" keep the three @Required ids non-null from construction onward.
        setSubdistrictId(0);
        setProvinceId(0);
        setCityId(0);
        setName("");
        setType("");
    }

    public Integer getSubdistrictId() {
        return realmGet$subdistrictId();
    }

    public void setSubdistrictId(Integer subdistrictId) {
        realmSet$subdistrictId(subdistrictId);
    }

    public Integer getProvinceId() {
        return realmGet$provinceId();
    }

    public void setProvinceId(Integer provinceId) {
        realmSet$provinceId(provinceId);
    }

    public Integer getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(Integer cityId) {
        realmSet$cityId(cityId);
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

    @Override
    public Integer realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$provinceId() {
        return provinceId;
    }

    @Override
    public Integer realmGet$subdistrictId() {
        return subdistrictId;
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
    public void realmSet$provinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public void realmSet$subdistrictId(Integer subdistrictId) {
        this.subdistrictId = subdistrictId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
