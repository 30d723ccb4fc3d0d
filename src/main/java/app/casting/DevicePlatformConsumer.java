/*
 * RxJava consumer whose variant field picks one of two bodies. Variant 0 takes an Optional result
 * and launches an OptionalRealmAction for it and the key through ErrorLogger on the shared
 * RealmProvider. Any other variant takes a list of platform strings and finds or creates the
 * RokuDevice2 stored under the key. It then runs ListRefresher with that list in a transaction on
 * the device's own Realm.
 */
package app.casting;

import app.binding.Optional;
import app.util.AppUtils;
import app.view.ErrorLogger;
import io.realm.Realm;
import io.realm.RealmQuery;
import realmaccess.RealmProvider;

import java.util.ArrayList;

public final class DevicePlatformConsumer implements io.reactivex.functions.Consumer {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final String $pKey;

    public DevicePlatformConsumer(String str, int variant) {
        this.variant = variant;
        this.$pKey = str;
    }

    @Override
    public final void accept(Object obj) {
        RokuDevice2 rokuDevice2 = null;
        switch (this.variant) {
            case 0: {
                String key = this.$pKey;
                Optional it = (Optional) obj;
                ErrorLogger.launch(RealmProvider.INSTANCE, null, new OptionalRealmAction(key, it));
                return;
            }
            default: {
                String key = this.$pKey;
                ArrayList platforms = (ArrayList) obj;
                // An empty key skips the lookup, leaving rokuDevice2 null so the incoming list is
                // dropped.
                if (key.length() != 0) {
                    Realm realm = RealmProvider.INSTANCE.getRealm();
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                    query.equalTo("_pKey", key);
                    rokuDevice2 = (RokuDevice2) query.findFirst();
                    if (rokuDevice2 == null) {
                        // When no record exists, InsertRecordAction runs in its own transaction
                        // call and the query is repeated to fetch what it wrote.
                        AppUtils.runInTransaction(realm, new InsertRecordAction(key, null, realm));
                        realm.checkIfValid();
                        RealmQuery query2 = new RealmQuery<>(realm, RokuDevice2.class);
                        query2.equalTo("_pKey", key);
                        rokuDevice2 = (RokuDevice2) query2.findFirst();
                    }
                }
                if (rokuDevice2 != null) {
                    // Any Throwable from getting the device's Realm or running the refresh is
                    // logged with Timber instead of propagating out of accept.
                    try {
                        Realm deviceRealm = rokuDevice2.getRealm();
                        AppUtils.runInTransaction(deviceRealm, new ListRefresher(rokuDevice2, platforms));
                    } catch (Throwable t) {
                        timber.log.Timber.Forest.e(t);
                    }
                }
                return;
            }
        }
    }
}
