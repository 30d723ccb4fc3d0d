package app.reporting

/** The app's error log (logging.ErrorReporter) under the name some screens import. */
typealias ErrorReporter = logging.ErrorReporter
