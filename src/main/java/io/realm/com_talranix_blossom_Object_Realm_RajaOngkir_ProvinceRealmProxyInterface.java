/*
 * Declares Realm getter and setter pairs for a Province's integer id and name.
 */
package io.realm;

public interface com_talranix_blossom_Object_Realm_RajaOngkir_ProvinceRealmProxyInterface {
    public Integer realmGet$provinceId();
    public String realmGet$name();
    public void realmSet$provinceId(Integer value);
    public void realmSet$name(String value);
}
