/*
 * Realm callback that finds the RokuDevice2 whose _pKey equals the key, creating one with that key
 * as serial number in a transaction when none exists, then sets its uuid from the shared
 * reference; an empty key creates nothing and sets no uuid.
 */
package app.casting;

import io.realm.RealmQuery;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpsertByKey extends Lambda implements Function1 {
    public final String pKey;
    public final kotlin.jvm.internal.Ref.ObjectRef<String> valueRef;

    public UpsertByKey(String pKey, kotlin.jvm.internal.Ref.ObjectRef<String> valueRef) {
        super(1);
        this.pKey = pKey;
        this.valueRef = valueRef;
    }

    public final Object invoke(Object obj) {
        io.realm.Realm realm = (io.realm.Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        String key = this.pKey;
        Intrinsics.checkNotNullParameter(key, "pKey");

        RokuDevice2 device = null;
        if (key.length() != 0) {
            device = realm.where(RokuDevice2.class).equalTo("_pKey", key).findFirst();

            if (device == null) {
                device = null;
            }
            if (device == null) {
                // A null values map means only the serial number is set on the new object.
                AppUtils.runInTransaction(realm, new InsertRecordAction(key, null, realm));
                realm.checkIfValid();

                // The object is read back with a fresh query on _pKey; if that still finds
                // nothing, the uuid is left unset.
                RealmQuery query = new RealmQuery<>(realm, RokuDevice2.class);
                query.equalTo("_pKey", key);
                device = (RokuDevice2) query.findFirst();
            }
        }
        if (device != null) {
            device.setUuid(this.valueRef.element);
        }
        return Unit.INSTANCE;
    }
}
