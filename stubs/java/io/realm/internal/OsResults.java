// Stand-in for Realm Java's io.realm.internal.OsResults (native query results): only named by an import;
// the in-memory Realm's RealmResults is a plain list.
package io.realm.internal;

public final class OsResults {
    private OsResults() {
    }
}
