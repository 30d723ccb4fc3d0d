/*
 * Defers a call to RokuDevice2.applyDeviceInfo with the stored map, so the call can run later as a
 * Kotlin no-argument function that always returns Unit; the map is held by reference, not copied.
 */
package app.casting;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyValuesAction extends Lambda implements Function0 {
    public final RokuDevice2 client;
    public final Map<String, Object> values;

    public ApplyValuesAction(RokuDevice2 device, Map<String, ? extends Object> map) {
        super(0);
        this.client = device;
        this.values = (Map<String, Object>) map;
    }

    public final Object invoke() {
        this.client.applyDeviceInfo(this.values);
        return Unit.INSTANCE;
    }
}
