/*
 * Deferred callback that, when invoked, copies the captured map onto the captured WebOsDevice
 * through updateFromMap, holding only those two references and returning Unit.
 */
package app.casting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class CacheUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebOsDevice $device;
    public final Map<String, Object> $data;

    public CacheUpdateAction(WebOsDevice webOsDevice, Map<String, ? extends Object> map) {
        super(0);
        this.$device = webOsDevice;
        this.$data = (Map<String, Object>) map;
    }

    @Override
    public Unit invoke() {
        this.$device.updateFromMap(this.$data);
        return Unit.INSTANCE;
    }
}
