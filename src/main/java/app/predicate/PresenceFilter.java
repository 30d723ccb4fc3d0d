package app.predicate;

import java.util.Collection;

/**
 * Lets a list through only when it holds something, so an empty list publishes nothing.
 */
public final class PresenceFilter implements io.reactivex.functions.Predicate<Collection<?>> {
    public static final PresenceFilter INSTANCE = new PresenceFilter();

    @Override
    public boolean test(Collection<?> value) {
        return !value.isEmpty();
    }
}
