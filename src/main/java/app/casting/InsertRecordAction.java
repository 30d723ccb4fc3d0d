/*
 * Creates a new RokuDevice2 whose serial number is the given key, fills it from the values map
 * when one is given, and inserts it into the realm; UpsertByKey runs it with a null map, so only
 * the serial number is set.
 */
package app.casting;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertRecordAction extends Lambda implements Function0 {
    public final String key;
    public final io.realm.Realm realm;
    public final Map<String, Object> values;

    public InsertRecordAction(String key, Map<String, ? extends Object> map, io.realm.Realm realm) {
        super(0);
        this.key = key;
        this.values = (Map<String, Object>) map;
        this.realm = realm;
    }

    public final Object invoke() {
        RokuDevice2 device = new RokuDevice2();
        String key = this.key;
        // A null key fails here, before anything is inserted.
        Intrinsics.checkNotNullParameter(key, "<set-?>");

        device.setSerialNumber(key);
        Map<String, Object> map = this.values;
        if (map != null) {
            device.applyDeviceInfo(map);
        }
        this.realm.insert(device);
        return Unit.INSTANCE;
    }
}
