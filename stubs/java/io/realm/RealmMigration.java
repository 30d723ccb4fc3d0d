// Stand-in for Realm Java's io.realm.RealmMigration: the in-memory Realm keeps no schema versions, so a
// migration is accepted and never run.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
