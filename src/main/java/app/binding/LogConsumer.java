package app.binding;

/**
 * Error handlers of the Roku discovery requests: each logs the failure with what was asked for.
 */
public enum LogConsumer implements io.reactivex.functions.Consumer<Throwable> {
    ROKU_DESCRIPTION("Roku device description request failed");

    public final String message;

    LogConsumer(String message) {
        this.message = message;
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable, this.message);
    }
}
