package ui.settingstab;

/**
 * Error handlers of the device requests: each logs the failure with what was asked for.
 */
public enum ErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    DIAL_DESCRIPTION("DIAL device description request failed"),
    ROKU_APPS("Roku apps query failed"),
    ROKU_ACTIVE_APP("Roku active app query failed");

    public final String message;

    ErrorLogger(String message) {
        this.message = message;
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable, this.message);
    }
}
