/*
 * Declares Realm getter and setter pairs for persisted Subdistrict fields; its parent city and
 * province are referenced only by Integer ids, not by Realm object links.
 */
package io.realm;

public interface com_talranix_blossom_Object_Realm_RajaOngkir_SubdistrictRealmProxyInterface {
    public Integer realmGet$subdistrictId();
    public Integer realmGet$cityId();
    public Integer realmGet$provinceId();
    public String realmGet$name();
    public String realmGet$type();
    public void realmSet$subdistrictId(Integer value);
    public void realmSet$cityId(Integer value);
    public void realmSet$provinceId(Integer value);
    public void realmSet$name(String value);
    public void realmSet$type(String value);
}
