package app.error

/** The app's error and message log, under the package the browse collections import it from. */
typealias ErrorReporter = logging.ErrorReporter
