package app.logging;

import app.binding.LoggingConsumer;

/**
 * The error handlers of the row bindings, under the names the binder gives them. Each reports the
 * throwable through ErrorReporter (a reporting case of LoggingConsumer).
 */
public final class ErrorLoggers {
    public static final LoggingConsumer watchNextHeader = LoggingConsumer.CASE_2;
    public static final LoggingConsumer comingSoonUserData = LoggingConsumer.CASE_3;
    public static final LoggingConsumer reelgoodScore = LoggingConsumer.CASE_7;
    public static final LoggingConsumer serviceSelection = LoggingConsumer.CASE_8;

    private ErrorLoggers() {
    }
}
