package app.binding

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs the error of a view binding's stream.
 */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
