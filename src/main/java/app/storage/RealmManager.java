package app.storage;

import io.realm.Realm;

import realmaccess.RealmProvider;

/** The app's Realm access (RealmProvider) under the name the playback options use. */
public final class RealmManager {
    public static final RealmManager INSTANCE = new RealmManager();

    private RealmManager() {
    }

    /** The current thread's Realm, as RealmProvider gives it. */
    public final Realm getRealm() {
        return RealmProvider.instance.getRealm();
    }
}
