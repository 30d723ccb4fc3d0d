package errors;

import io.reactivex.functions.Consumer;

/**
 * The error handlers of the source settings' save subscriptions, under the names SourceSettings
 * uses: each logs the failure, as app.errors.ErrorConsumers.ON_ERROR does.
 */
public final class ErrorConsumers {
    public static final Consumer<Throwable> onRegionError = app.errors.ErrorConsumers.ON_ERROR;
    public static final Consumer<Throwable> onPreferredPlatformsError = app.errors.ErrorConsumers.ON_ERROR;
    public static final Consumer<Throwable> onWatchNextHomeError = app.errors.ErrorConsumers.ON_ERROR;

    private ErrorConsumers() {
    }
}
