// Stand-in for Realm's io.realm.RealmConfiguration: which file a Realm opens ("default.realm" in the
// app's files directory), the bundled asset copied there on the first open, the schema version and
// the migration that brings an older file up to it.
package io.realm;

import java.io.File;
import java.io.IOException;

public class RealmConfiguration {
    final String path;
    final String assetFile;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(String path, String assetFile, long schemaVersion, RealmMigration migration) {
        this.path = path;
        this.assetFile = assetFile;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;
        private String assetFile;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        /** The asset copied into place when the configuration's file does not exist yet. */
        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** Nothing to do: the stand-in rewrites its whole file on every commit, so it is always compact. */
        public Builder compactOnLaunch() {
            return this;
        }

        public RealmConfiguration build() {
            File file = new File(directory, "default.realm");
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                path = file.getAbsolutePath();
            }
            return new RealmConfiguration(path, assetFile, schemaVersion, migration);
        }
    }
}
