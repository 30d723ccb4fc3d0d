/*
 * Realm transaction body that applies a device message to the WebOsDevice under the captured key,
 * creating that record through CreateDeviceGroupAction first when none exists.
 * PlatformResponseHandler launches it for every message it receives, before emitting its outcome.
 * Its steps match RefreshDeviceGroupAction.
 */
package app.casting;

import app.util.AppUtils;
import cast.IncomingMessage;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateDeviceGroupAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String $pKey;
    public final IncomingMessage $response;

    public UpdateDeviceGroupAction(String str, IncomingMessage incomingMessage) {
        super(1);
        this.$pKey = str;
        this.$response = incomingMessage;
    }

    @Override
    public Unit invoke(Realm realm) {
        String key = this.$pKey;
        // An empty key means nothing is looked up, created or applied.
        boolean isEmpty = key.length() == 0;
        WebOsDevice webOsDevice = null;
        if (!isEmpty) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, WebOsDevice.class);
            query.equalTo("_pKey", key);
            webOsDevice = (WebOsDevice) query.findFirst();
            if (webOsDevice == null) {
                // The null map leaves the new record with only its uuid, and the repeat query
                // fetches it so the message still applies on first contact with a device.
                AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(key, null, realm));
                realm.checkIfValid();
                RealmQuery query2 = new RealmQuery<>(realm, WebOsDevice.class);
                query2.equalTo("_pKey", key);
                webOsDevice = (WebOsDevice) query2.findFirst();
            }
        }
        if (webOsDevice != null) {
            WebOsDevice.applyResponse(webOsDevice, this.$response);
        }
        return Unit.INSTANCE;
    }
}
