package predicates;

import io.reactivex.functions.Predicate;

/**
 * Lets a count through only when something is present: a grid's content count above zero.
 */
public final class PresenceFilter implements Predicate<Integer> {
    public static final PresenceFilter INSTANCE = new PresenceFilter();

    @Override
    public boolean test(Integer count) {
        return count > 0;
    }
}
