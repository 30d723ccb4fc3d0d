package app.tasks;

import cast.CastDevice;

/**
 * The device probe under the package the start-up handlers import it from.
 */
public final class DeviceCallable extends tasks.DeviceCallable {
    public DeviceCallable(CastDevice device, int kind) {
        super(device, kind);
    }
}
