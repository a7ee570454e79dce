/*
 * Declares Realm getter and setter pairs for persisted City fields; provinceId is a plain Integer
 * holding an id, not a Realm relation, and postalCode is text.
 */
package io.realm;

public interface com_talranix_blossom_Object_Realm_RajaOngkir_CityRealmProxyInterface {
    public Integer realmGet$cityId();
    public Integer realmGet$provinceId();
    public String realmGet$name();
    public String realmGet$postalCode();
    public String realmGet$type();
    public void realmSet$cityId(Integer value);
    public void realmSet$provinceId(Integer value);
    public void realmSet$name(String value);
    public void realmSet$postalCode(String value);
    public void realmSet$type(String value);
}
