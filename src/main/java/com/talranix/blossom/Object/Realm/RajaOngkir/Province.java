package com.talranix.blossom.Object.Realm.RajaOngkir;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_talranix_blossom_Object_Realm_RajaOngkir_ProvinceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Province extends RealmObject
        implements com_talranix_blossom_Object_Realm_RajaOngkir_ProvinceRealmProxyInterface {

    /**
     * The primary key must be non-null and unique. The constructor default of 0 is shared by every
     * new Province until it is replaced.
     */
    @Required
    @PrimaryKey
    private Integer provinceId;

    private String name;

    /** Default constructor **/
    public Province() {
        // Inject the context before any setter runs, so that a proxy writes the defaults through
        // it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setName("");
        setProvinceId(0);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Integer getProvinceId() {
        return realmGet$provinceId();
    }

    public void setProvinceId(Integer provinceId) {
        realmSet$provinceId(provinceId);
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$provinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
