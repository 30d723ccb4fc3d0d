package app.combine;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * The combiners that pair the latest values of two streams (RxKotlin's combineLatest lambda
 * {t1, t2 -> t1 to t2}), under the names the callers give them.
 */
public class Combiners {
    /** Pairs two values. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> PAIR = Pair::new;
    /** Pairs two values; the same combiner as PAIR. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> TO_PAIR = PAIR;

    /** A Roku's installed apps with its active app (the discovery's app query). */
    public static final BiFunction<Object, Object, Pair<Object, Object>> APPS_AND_ACTIVE_APP = PAIR;
    /** Pairs two Optionals (a movie and a show record, for example); the same combiner as PAIR. */
    public static final BiFunction<Object, Object, Pair<Object, Object>> OPTIONAL_PAIR = PAIR;

    protected Combiners() {
    }
}
