package util;

import app.deeplink.RGRouter;

import common.CommonUtils;

import realmaccess.RealmProvider;

import regioncache.ClearTransaction;
import regioncache.LocalStore;

/** The reset deep link's storage clearing, under the name its action calls it by. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Deletes everything stored locally in Realm (content, lists, devices) and brings the main
     * thread's Realm up to date, locking on the local store as the region change does.
     */
    public static void clearStorage(RGRouter.ReviewPresenter presenter) {
        LocalStore store = LocalStore.INSTANCE;
        synchronized (store) {
            CommonUtils.executeTransaction(RealmProvider.instance.getRealm(), ClearTransaction.INSTANCE);
            store.reset();
        }
    }
}
