// Stand-in for Realm Java's io.realm.RealmMigration (Realm itself can't run here).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
