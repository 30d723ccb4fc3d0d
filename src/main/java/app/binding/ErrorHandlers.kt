package app.binding

import io.reactivex.functions.Consumer

/**
 * The error consumers of AppUtils' subscriptions: each logs the error.
 */
object ErrorHandlers {
    @JvmField
    val FLOWABLE: Consumer<Throwable> = ErrorConsumer
}
