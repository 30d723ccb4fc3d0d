package app.merge;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * Pairs the swipe session's latest titles with its latest swiped ids, for the card list to be
 * worked out from both.
 */
public final class CardListCombiner implements BiFunction<Object, Object, Pair<Object, Object>> {
    public static final CardListCombiner INSTANCE = new CardListCombiner();

    @Override
    public Pair<Object, Object> apply(Object titles, Object swipedIds) {
        return new Pair<>(titles, swipedIds);
    }
}
