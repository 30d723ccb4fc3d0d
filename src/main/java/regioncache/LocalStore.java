package regioncache;

import realmaccess.RealmProvider;

/**
 * The local store of region-dependent content (kept in Realm). Callers lock on the instance
 * around a clear and the reset.
 */
public final class LocalStore {
    public static final LocalStore INSTANCE = new LocalStore();

    /** Brings the main thread's Realm up to date with the cleared store. */
    public void reset() {
        RealmProvider.instance.getMainRealm().refresh();
    }
}
