package app.home;

import app.binding.CurrentAndPrevious;
import app.binding.Optional;

/**
 * Turns the tab bar's combined selection pair (the earlier selection, wrapped in an Optional that
 * is empty before any selection, and the selected index) into a CurrentAndPrevious.
 */
public final class SelectionPairMapper implements io.reactivex.functions.Function {

    @Override
    public final Object apply(Object value) {
        kotlin.Pair pair = (kotlin.Pair) value;
        return new CurrentAndPrevious<>(unwrap(pair.getSecond()), unwrap(pair.getFirst()));
    }

    private static Object unwrap(Object slot) {
        return slot instanceof Optional ? ((Optional) slot).value : slot;
    }
}
