package app.binding

import io.reactivex.functions.Predicate

/** Passes a show's new state only when it is true (Dispatcher.SELECTOR_12). */
object ShowChangeFilter : Predicate<Boolean> {
    override fun test(value: Boolean): Boolean = Dispatcher.SELECTOR_12.test(value)
}
