package app.errors;

/**
 * Error handlers of subscriptions that only log the failure.
 */
public enum ErrorConsumers implements io.reactivex.functions.Consumer<Throwable> {
    ON_ERROR;

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
