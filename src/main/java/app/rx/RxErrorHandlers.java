package app.rx;

import io.reactivex.functions.Consumer;

/**
 * Error handlers of subscriptions that only log the failure (app.errors.ErrorConsumers).
 */
public final class RxErrorHandlers {
    public static final Consumer<Throwable> ON_ERROR = app.errors.ErrorConsumers.ON_ERROR;

    private RxErrorHandlers() {
    }
}
