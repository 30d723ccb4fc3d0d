package combine;

import io.reactivex.functions.BiFunction;

/** Combiner functions for combineLatest, under the name the settings rows use. */
public final class Combiners {
    private Combiners() {
    }

    /** Pairs the two latest values, first stream first (combiners.Combiners.pairCombiner). */
    public static final BiFunction<Object, Object, kotlin.Pair<Object, Object>> COMBINER = combiners.Combiners.pairCombiner;

    /** The same pair combiner under the name the onboarding holders use. */
    public static final BiFunction<Object, Object, kotlin.Pair<Object, Object>> toPair = COMBINER;
}
