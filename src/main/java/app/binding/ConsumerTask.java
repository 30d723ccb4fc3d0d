package app.binding;

/**
 * The error consumer of the e-mail sign-in completion (DispatchTask kind 7): it reports a failure
 * to read the logged-in state through ErrorReporter (LoggingConsumer tag 2).
 */
public final class ConsumerTask {
    public static final io.reactivex.functions.Consumer<Throwable> ON_ERROR = LoggingConsumer.LOG_ERROR;

    private ConsumerTask() {
    }
}
