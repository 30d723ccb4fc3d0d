/*
 * Sets the active flag on the RokuDevice stored under the captured key, for use as the body of a
 * Realm write transaction. invoke looks the record up by its _pKey column. When no record is
 * found, it runs NewSettingsCreator and queries again before setting the flag.
 */
package app.casting;

import app.util.AppUtils;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivateDeviceTransaction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String $pKey;

    public ActivateDeviceTransaction(String str) {
        super(1);
        this.$pKey = str;
    }

    @Override
    public Unit invoke(Realm realm) {
        String key = this.$pKey;
        // An empty key skips the lookup and the creation, so rokuDevice stays null and nothing is
        // changed.
        boolean isEmpty = key.length() == 0;
        RokuDevice rokuDevice = null;
        if (!isEmpty) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
            query.equalTo("_pKey", key);
            rokuDevice = (RokuDevice) query.findFirst();
            if (rokuDevice == null) {
                // The second query picks up whatever record this call wrote; if it wrote none,
                // rokuDevice stays null and no flag is set.
                AppUtils.runInTransaction(realm, new NewSettingsCreator(key, null, realm));
                realm.checkIfValid();
                RealmQuery query2 = new RealmQuery<>(realm, RokuDevice.class);
                query2.equalTo("_pKey", key);
                rokuDevice = (RokuDevice) query2.findFirst();
            }
        }
        if (rokuDevice != null) {
            rokuDevice.setActive(true);
        }
        return Unit.INSTANCE;
    }
}
