package errors;

import io.reactivex.functions.Consumer;

/**
 * The error handler of the tracked TV list requests: it logs the failure, as
 * app.errors.ErrorConsumers.ON_ERROR does.
 */
public final class ErrorHandlers {
    public static final Consumer<Throwable> logError = app.errors.ErrorConsumers.ON_ERROR;
}
