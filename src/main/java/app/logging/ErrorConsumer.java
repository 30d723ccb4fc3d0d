package app.logging;

import io.reactivex.functions.Consumer;

/**
 * Error handlers of the tracking listings' subscriptions: each logs the failure, as
 * app.errors.ErrorConsumers.ON_ERROR does.
 */
public final class ErrorConsumer {
    public static final Consumer<Throwable> logListingError = app.errors.ErrorConsumers.ON_ERROR;
    public static final Consumer<Throwable> logTrackingError = app.errors.ErrorConsumers.ON_ERROR;
}
