package app.rx;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

/** combineLatest's combiner that keeps both latest values, as a Pair (first, second). */
public final class PairCombiner implements BiFunction<Object, Object, Pair<Object, Object>> {
    public static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    @Override
    public Pair<Object, Object> apply(Object first, Object second) {
        return new Pair<>(first, second);
    }
}
