/*
 * Finds or creates the RokuDevice under the captured key, as the activation transaction does, then
 * marks it active and stores the captured port. It writes through the Realm it is given, so it
 * belongs inside a write transaction.
 */
package app.casting;

import app.util.AppUtils;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetDevicePortTransaction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String $pKey;
    public final int $port;

    public SetDevicePortTransaction(String str, int i) {
        super(1);
        this.$pKey = str;
        this.$port = i;
    }

    @Override
    public Unit invoke(Realm realm) {
        String key = this.$pKey;
        // An empty key means no record is looked up or created, and the port is dropped.
        boolean isEmpty = key.length() == 0;
        RokuDevice rokuDevice = null;
        if (!isEmpty) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
            query.equalTo("_pKey", key);
            rokuDevice = (RokuDevice) query.findFirst();
            if (rokuDevice == null) {
                AppUtils.runInTransaction(realm, new NewSettingsCreator(key, null, realm));
                realm.checkIfValid();
                RealmQuery query2 = new RealmQuery<>(realm, RokuDevice.class);
                query2.equalTo("_pKey", key);
                rokuDevice = (RokuDevice) query2.findFirst();
            }
        }
        if (rokuDevice != null) {
            // Active and port are set together: key "k" with port 8060 leaves record "k" active on
            // 8060, replacing the 8008 default.
            int port = this.$port;
            rokuDevice.setActive(true);
            rokuDevice.setPort(port);
        }
        return Unit.INSTANCE;
    }
}
