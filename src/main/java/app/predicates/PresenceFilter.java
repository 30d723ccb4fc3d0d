package app.predicates;

import app.binding.CurrentAndPrevious;

import io.reactivex.functions.Predicate;

/**
 * Lets a change through only when it has a previous value, so the first value seen is not taken
 * for a change.
 */
public final class PresenceFilter implements Predicate<CurrentAndPrevious<?>> {
    public static final PresenceFilter INSTANCE = new PresenceFilter();

    @Override
    public boolean test(CurrentAndPrevious<?> value) {
        return value.previous != null;
    }
}
