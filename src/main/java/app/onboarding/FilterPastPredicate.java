package app.onboarding;

import app.details.SwipeFlowViewModel;

import ce.l_2;

import de.h_2;

/**
 * True only for Position.past. It is paired with the past toggle.
 */
public final class FilterPastPredicate extends h_2 implements l_2 {

    public static final FilterPastPredicate v = new FilterPastPredicate();

    public FilterPastPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position it = (SwipeFlowViewModel.Position) o;
        return it == SwipeFlowViewModel.Position.past;
    }
}
