package app.onboarding;

import app.details.SwipeFlowViewModel;

import ce.l_2;

import de.h_2;

/**
 * True for current or future and false for past, so it never overlaps FilterPastPredicate.
 */
public final class FilterCurrentOrFuturePredicate extends h_2 implements l_2 {
    public static final FilterCurrentOrFuturePredicate v = new FilterCurrentOrFuturePredicate();

    public FilterCurrentOrFuturePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position it = (SwipeFlowViewModel.Position) o;
        boolean ret = false;
        if(it == SwipeFlowViewModel.Position.current ||
               it == SwipeFlowViewModel.Position.future) {
            ret = true;
        }
        return ret;
    }
}
