package app.zip;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/** Zips two latest values into a Pair, first source first. */
public final class PairZipper implements BiFunction<Object, Object, Pair<Object, Object>> {
    public static final PairZipper INSTANCE = new PairZipper();

    @Override
    public Pair<Object, Object> apply(Object first, Object second) {
        return new Pair<>(first, second);
    }
}
