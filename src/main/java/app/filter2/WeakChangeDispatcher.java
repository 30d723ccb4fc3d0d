/*
 * Applies filter changes to a view model. invoke resolves the model's selfRef and, when that still
 * yields a model, commits the change's setFilters and removeFilters to it. When the reference has
 * been cleared, the change is dropped silently.
 */
package app.filter2;

import app.filter.FilterSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WeakChangeDispatcher extends Lambda implements Function1 {
    public final FilterViewModel2<?, ?> targetRef;

    public WeakChangeDispatcher(FilterViewModel2<?, ?> targetRef) {
        super(1);
        this.targetRef = targetRef;
    }

    @Override
    public final Object invoke(Object obj) {
        Option.Changes it = (Option.Changes) obj;
        Intrinsics.checkNotNullParameter(it, "changes");
        FilterViewModel2<?, ?> filterViewModel = this.targetRef.selfRef.get();
        if (filterViewModel != null) {
            filterViewModel.commit(it.setFilters, it.removeFilters);
        }
        return Unit.INSTANCE;
    }
}
