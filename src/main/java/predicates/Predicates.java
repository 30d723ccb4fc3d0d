package predicates;

import io.reactivex.functions.Predicate;

/** Shared stream predicates. */
public final class Predicates {
    private Predicates() {
    }

    /** Passes every value that is not null. */
    public static final Predicate<Object> NOT_NULL = value -> value != null;
}
