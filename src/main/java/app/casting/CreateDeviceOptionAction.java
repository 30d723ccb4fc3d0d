/*
 * Creates a DeviceOption whose id is the captured key, applies the optional map of label and
 * description, and inserts it into the captured Realm. This must run inside a write transaction
 * for the insert to succeed.
 */
package app.casting;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class CreateDeviceOptionAction extends Lambda<Unit> implements Function0<Unit> {
    public final String $pKey;
    public final Map<String, Object> $params;
    public final Realm $realm;

    public CreateDeviceOptionAction(String str, Map<String, ? extends Object> map, Realm realm) {
        super(0);
        this.$pKey = str;
        this.$params = (Map<String, Object>) map;
        this.$realm = realm;
    }

    @Override
    public Unit invoke() {
        DeviceOption it = new DeviceOption();
        String str = this.$pKey;
        it.setId(str);
        Map<String, Object> map = this.$params;
        // With a null map the option keeps the empty label and description its constructor
        // assigned.
        if (map != null) {
            it.updateFromMap(map);
        }
        this.$realm.insert(it);
        return Unit.INSTANCE;
    }
}
