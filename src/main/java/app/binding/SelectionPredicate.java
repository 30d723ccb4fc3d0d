package app.binding;

import io.reactivex.functions.Predicate;

/** Passes the true values of a selected-state stream (a toggle item reporting itself selected). */
public final class SelectionPredicate implements Predicate<Boolean> {
    public static final SelectionPredicate INSTANCE = new SelectionPredicate();

    private SelectionPredicate() {
    }

    @Override
    public boolean test(Boolean selected) {
        return Boolean.TRUE.equals(selected);
    }
}
