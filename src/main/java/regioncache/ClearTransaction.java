package regioncache;

import io.realm.Realm;

/**
 * Deletes everything stored locally, so the content of the previous region or sources is gone.
 */
public final class ClearTransaction implements Realm.Transaction {
    public static final ClearTransaction INSTANCE = new ClearTransaction();

    @Override
    public void execute(Realm realm) {
        realm.deleteAll();
    }
}
