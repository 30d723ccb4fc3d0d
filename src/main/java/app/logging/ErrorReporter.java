package app.logging;

/**
 * The app's error log (logging.ErrorReporter) under the name the account, browse-row and
 * action-sheet code imports.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public static final ErrorReporter instance = INSTANCE;

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        logging.ErrorReporter.report(throwable);
    }

    public static void log(String message) {
        logging.ErrorReporter.log(message);
    }
}
