package combiners

import io.reactivex.functions.BiFunction

/** Combiner functions for Observable.combineLatest and zip. */
object Combiners {

    /** Pairs the two latest values, first stream first. */
    @JvmField
    val pairCombiner: BiFunction<Any?, Any?, Pair<Any?, Any?>> = BiFunction { first, second -> Pair(first, second) }
}
