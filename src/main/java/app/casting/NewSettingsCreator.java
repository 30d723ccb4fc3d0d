/*
 * Builds a new RokuDevice whose uuid is the given name. If an extras map is supplied, it is
 * applied with updateFromMap, and the device is then inserted into the captured Realm.
 */
package app.casting;

import io.realm.Realm;

import java.util.Map;

public final class NewSettingsCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Map<String, Object> $extras;
    public final String $name;
    public final Realm $realm;

    public NewSettingsCreator(String str, Map<String, ? extends Object> map, Realm realm) {
        super(0);
        this.$name = str;
        this.$extras = (Map<String, Object>) map;
        this.$realm = realm;
    }

    @Override
    public Object invoke() {
        RokuDevice rokuDevice = new RokuDevice();
        String name = this.$name;
        rokuDevice.setUuid(name);
        Map<String, Object> map = this.$extras;
        // A null extras map leaves the device holding only its uuid.
        if (map != null) {
            rokuDevice.updateFromMap(map);
        }
        // Realm requires insert to run inside a write transaction, so this must be invoked from
        // within one.
        this.$realm.insert(rokuDevice);
        return kotlin.Unit.INSTANCE;
    }
}
