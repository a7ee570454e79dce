// Stand-in for Realm's io.realm.RealmMigration: upgrades a stored file whose schema version is
// lower than the configuration's, through the DynamicRealm's schema.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
