package app.casting;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies fresh discovery values to a stored DIAL device (RokuDevice), as ApplyValuesAction does
 * for a Roku.
 */
public final class UpdateDeviceAction extends Lambda<Unit> implements Function0<Unit> {
    public final RokuDevice device;
    public final Map<String, Object> values;

    public UpdateDeviceAction(RokuDevice device, Map<String, ? extends Object> values) {
        super(0);
        this.device = device;
        this.values = (Map<String, Object>) values;
    }

    @Override
    public Unit invoke() {
        this.device.updateFromMap(this.values);
        return Unit.INSTANCE;
    }
}
