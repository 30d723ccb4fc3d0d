/*
 * Deferred action that, when invoked, applies the captured key-value map to the RokuDevice through
 * updateFromMap. The map is stored by reference, so any changes the caller makes before invocation
 * are applied.
 */
package app.casting;

import java.util.Map;

public final class MapApplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Map<String, Object> $params;
    public final RokuDevice this$0;

    public MapApplier(RokuDevice rokuDevice, Map<String, ? extends Object> map) {
        super(0);
        this.this$0 = rokuDevice;
        this.$params = (Map<String, Object>) map;
    }

    @Override
    public Object invoke() {
        this.this$0.updateFromMap(this.$params);
        return kotlin.Unit.INSTANCE;
    }
}
