package logging

import timber.log.Timber as TimberLog

/**
 * The app's error log: messages and errors go to Timber. Callers reach it under several names
 * (instance, Companion, SINGLETON, Timber, timber); all are this object.
 */
object ErrorReporter {
    @JvmField val instance = this
    @JvmField val Companion = this
    @JvmField val SINGLETON = this
    @JvmField val Timber = this
    @JvmField val timber = this

    @JvmStatic fun report(throwable: Throwable) = TimberLog.e(throwable)

    @JvmStatic fun report(message: String) = TimberLog.e(message)

    @JvmStatic fun error(throwable: Throwable) = TimberLog.e(throwable)

    @JvmStatic fun log(throwable: Throwable) = TimberLog.e(throwable)

    @JvmStatic fun log(message: String) = TimberLog.d(message)

    @JvmStatic fun logError(throwable: Throwable) = TimberLog.e(throwable)

    @JvmStatic fun logWarning(message: String) = TimberLog.w(message)
}
