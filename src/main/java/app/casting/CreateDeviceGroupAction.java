/*
 * Builds a new WebOsDevice whose uuid is the captured key, copies any supplied field map onto it
 * and inserts it into the captured Realm. Realm.insert needs an open write transaction, so this
 * must run inside one.
 */
package app.casting;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class CreateDeviceGroupAction extends Lambda<Unit> implements Function0<Unit> {
    public final String $pKey;
    public final Map<String, Object> $params;
    public final Realm $realm;

    public CreateDeviceGroupAction(String str, Map<String, ? extends Object> map, Realm realm) {
        super(0);
        this.$pKey = str;
        this.$params = (Map<String, Object>) map;
        this.$realm = realm;
    }

    @Override
    public Unit invoke() {
        WebOsDevice it = new WebOsDevice();
        String str = this.$pKey;
        it.setUuid(str);
        Map<String, Object> map = this.$params;
        // The device lookups pass a null map, which leaves the new record with only its uuid set.
        if (map != null) {
            it.updateFromMap(map);
        }
        this.$realm.insert(it);
        return Unit.INSTANCE;
    }
}
