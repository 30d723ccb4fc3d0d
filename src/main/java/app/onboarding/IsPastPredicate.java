/*
 * Kotlin predicate that is true only for the past swipe-flow position; ShareOnboardingViewHolder
 * pairs it with the wrapped-height toggle of the share step.
 */
package app.onboarding;

import app.details.SwipeFlowViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsPastPredicate extends Lambda implements Function1 {
    public static final IsPastPredicate INSTANCE = new IsPastPredicate();

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position position = (SwipeFlowViewModel.Position) o;
        return position == SwipeFlowViewModel.Position.past;
    }

    public IsPastPredicate() {
        super(1);
    }
}
