package app.presence

import io.reactivex.functions.Predicate

/**
 * Lets a value through when it is present; a flag is present only when it is true.
 */
object PresenceFilter : Predicate<Any> {
    /** This filter under the name the option popup gives it. */
    @JvmField
    val PRESENT: PresenceFilter = this

    override fun test(value: Any): Boolean = value != false
}
