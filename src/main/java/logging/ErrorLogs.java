package logging;

import io.reactivex.functions.Consumer;

/**
 * Error handlers of subscriptions that only log the failure (app.errors.ErrorConsumers).
 */
public final class ErrorLogs {
    public static final Consumer<Throwable> errorConsumer = app.errors.ErrorConsumers.ON_ERROR;

    private ErrorLogs() {
    }
}
