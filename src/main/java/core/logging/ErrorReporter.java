package core.logging;

/**
 * The impression library's name for the app's error log (logging.ErrorReporter).
 */
public final class ErrorReporter {
    public static final LoggerCompanion instance = new LoggerCompanion();

    private ErrorReporter() {
    }

    public static final class LoggerCompanion {
        public void log(String message) {
            logging.ErrorReporter.log(message);
        }

        public void report(Throwable throwable) {
            logging.ErrorReporter.report(throwable);
        }
    }
}
