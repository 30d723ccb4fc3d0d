/*
 * A shared predicate over SwipeFlowViewModel.Position that is true only for past; it is paired
 * with the past toggle in the filters view holder.
 */
package app.onboarding;

import app.details.SwipeFlowViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FilterPastPredicate extends Lambda implements Function1 {

    public static final FilterPastPredicate v = new FilterPastPredicate();

    public FilterPastPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SwipeFlowViewModel.Position it = (SwipeFlowViewModel.Position) o;
        // A null position yields false; the result is returned boxed as Object.
        return it == SwipeFlowViewModel.Position.past;
    }
}
