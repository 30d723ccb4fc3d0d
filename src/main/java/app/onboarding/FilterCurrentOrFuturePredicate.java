/*
 * A shared single-argument predicate over SwipeFlowViewModel.Position that answers Boolean true
 * only for the current and future positions; OnboardingFiltersViewHolder pairs it with the
 * current-or-future toggle.
 */
package app.onboarding;

import app.details.SwipeFlowViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FilterCurrentOrFuturePredicate extends Lambda implements Function1 {
    public static final FilterCurrentOrFuturePredicate v = new FilterCurrentOrFuturePredicate();

    public FilterCurrentOrFuturePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position it = (SwipeFlowViewModel.Position) o;
        boolean ret = false;
        // Reference equality on the enum constants; a null argument matches neither and yields
        // false.
        if(it == SwipeFlowViewModel.Position.current ||
               it == SwipeFlowViewModel.Position.future) {
            ret = true;
        }
        return ret;
    }
}
