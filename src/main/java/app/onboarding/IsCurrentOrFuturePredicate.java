/*
 * Kotlin one-argument predicate that casts its argument to a swipe-flow position and returns true
 * for the current or future position; callers share the INSTANCE singleton.
 */
package app.onboarding;

import app.details.SwipeFlowViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsCurrentOrFuturePredicate extends Lambda implements Function1 {
    public static final IsCurrentOrFuturePredicate INSTANCE = new IsCurrentOrFuturePredicate();

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position position = (SwipeFlowViewModel.Position) o;
        return position == SwipeFlowViewModel.Position.current || position == SwipeFlowViewModel.Position.future;
    }

    public IsCurrentOrFuturePredicate() {
        super(1);
    }
}
