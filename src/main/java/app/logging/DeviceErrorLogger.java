package app.logging;

import io.reactivex.functions.Consumer;

/**
 * Error handler of the screens' device and connectivity subscriptions: it logs the failure, as
 * app.errors.ErrorConsumers.ON_ERROR does.
 */
public final class DeviceErrorLogger {
    public static final Consumer<Throwable> onError = app.errors.ErrorConsumers.ON_ERROR;

    private DeviceErrorLogger() {
    }
}
