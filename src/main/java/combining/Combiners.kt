package combining

import io.reactivex.functions.Function3

/** Combining functions for combineLatest. */
object Combiners {
    /** The three latest values as a Triple. */
    @JvmField
    val ToTriple: Function3<Any, Any, Any, Triple<Any, Any, Any>> = Function3 { a, b, c -> Triple(a, b, c) }
}
