/*
 * Looks up, lists and stores the provinces, cities and subdistricts held in Realm. Id and name
 * lookups return detached copies or null, and list methods return live RealmResults. Each save
 * method upserts by primary key inside its own write transaction. searchCity narrows a city name
 * by province when the province name is known and falls back to the city name alone when it is
 * not.
 */
package com.talranix.blossom.Model.Model;

import com.talranix.blossom.Object.Realm.RajaOngkir.City;
import com.talranix.blossom.Object.Realm.RajaOngkir.Province;
import com.talranix.blossom.Object.Realm.RajaOngkir.Subdistrict;

import io.realm.Realm;
import io.realm.RealmResults;

public class ShippingModel {
    /**
     * Returns a live Realm object rather than a copy, so it is only valid while the Realm stays
     * open. When the province name matches, the city must also carry that province's id.
     */
    public static City searchCity(Realm realm, String cityName, String provinceName) {
        Province province;
        RealmResults<Province> provinceRealmResults = realm.where(Province.class).equalTo("name", provinceName).findAll();
        City city;

        if (provinceRealmResults.size() != 0) {
            // If several provinces share a name, only the first one's id narrows the city search.
            province = provinceRealmResults.first();

            RealmResults<City> cityRealmResults = realm.where(City.class)
                    .equalTo("name", cityName)
                    .equalTo("provinceId", province.getProvinceId())
                    .findAll();

            if (cityRealmResults.size() != 0) {
                city = cityRealmResults.first();
            } else {
                city = null;
            }
        } else {

            // When no province has this name, the city is matched on its name alone and the first
            // hit is taken.
            RealmResults<City> cityRealmResults = realm.where(City.class)
                    .equalTo("name", cityName)
                    .findAll();

            if (cityRealmResults.size() != 0) {
                city = cityRealmResults.first();
            } else {
                city = null;
            }
        }

        return city;
    }

    /**
     * Ids must be positive; zero, negative and null ids return null without querying.
     */
    public static Province getProvince(Realm realm, Integer provinceId) {
        Province province = null;
        if (provinceId != null && provinceId > 0) {
            province = realm.where(Province.class).equalTo("provinceId", provinceId).findFirst();

            if (province != null) {
                province = realm.copyFromRealm(province);
            }
        }
        return province;
    }

    /**
     * Does an exact, case-sensitive name match and returns a detached copy of the first province
     * found.
     */
    public static Province getProvince(Realm realm, String name) {
        Province province = null;
        if (name != null) {
            province = realm.where(Province.class).equalTo("name", name).findFirst();

            if (province != null) {
                province = realm.copyFromRealm(province);
            }
        }
        return province;
    }

    public static City getCity(Realm realm, Integer cityId) {
        City city = null;
        if (cityId != null && cityId > 0) {
            city = realm.where(City.class).equalTo("cityId", cityId).findFirst();

            if (city != null) {
                city = realm.copyFromRealm(city);
            }
        }
        return city;
    }

    public static City getCity(Realm realm, String cityName) {
        RealmResults<City> cityRealmResults;
        City cityResult = null;

        if (cityName != null) {
            cityRealmResults = realm.where(City.class).equalTo("name", cityName).findAll();
            // Prefer a city of type "Kota" when several share the name
            for (City city : cityRealmResults) {
                // The loop does not break, so when several cities of this type share the name, the
                // last one in query order is kept.
                if (city.getType().equals("Kota")) {
                    cityResult = city;
                }
            }

            // With no city of that type the first result is used; with no results at all the
            // method returns null.
            if (cityResult == null && cityRealmResults.size() > 0) {
                cityResult = cityRealmResults.first();
            }

            if (cityResult != null) {
                // The copy is made only after the choice, so the returned city is detached like
                // the other getters' results.
                cityResult = realm.copyFromRealm(cityResult);
            }
        }
        return cityResult;
    }

    public static Subdistrict getSubdistrict(Realm realm, Integer subdistrictId) {
        Subdistrict subdistrict = null;
        if (subdistrictId != null && subdistrictId > 0) {
            subdistrict = realm.where(Subdistrict.class).equalTo("subdistrictId", subdistrictId).findFirst();

            if (subdistrict != null) {
                subdistrict = realm.copyFromRealm(subdistrict);
            }
        }
        return subdistrict;
    }

    public static Subdistrict getSubdistrict(Realm realm, String name) {
        Subdistrict subdistrict = null;
        if (name != null) {
            subdistrict = realm.where(Subdistrict.class).equalTo("name", name).findFirst();

            if (subdistrict != null) {
                subdistrict = realm.copyFromRealm(subdistrict);
            }
        }
        return subdistrict;
    }

    public static RealmResults<Province> getProvinces(Realm realm) {
        return realm.where(Province.class).findAll();
    }

    public static RealmResults<City> getCities(Realm realm) {
        return realm.where(City.class).findAll();
    }

    /**
     * Returns live results for the cities of one province; getCities(Realm) returns every city.
     */
    public static RealmResults<City> getCities(Realm realm, Integer provinceId) {
        return realm.where(City.class).equalTo("provinceId", provinceId).findAll();
    }

    public static RealmResults<Subdistrict> getSubdistricts(Realm realm) {
        return realm.where(Subdistrict.class).findAll();
    }

    public static RealmResults<Subdistrict> getSubdistricts(Realm realm, Integer cityId) {
        return realm.where(Subdistrict.class).equalTo("cityId", cityId).findAll();
    }

    /**
     * Opens its own transaction, so calling it while a write transaction is already open on this
     * Realm throws. The same holds for saveCity and saveSubdistrict.
     */
    public static void saveProvince(Realm realm, Province province) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(province);
        realm.commitTransaction();
    }

    public static void saveCity(Realm realm, City city) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(city);
        realm.commitTransaction();
    }

    public static void saveSubdistrict(Realm realm, Subdistrict subdistrict) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(subdistrict);
        realm.commitTransaction();
    }
}
