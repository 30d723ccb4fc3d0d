package app.filters;

import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/** app.toggle.ToggleBinding under the name the onboarding filters row builds it by. */
public final class FilterEntry<T> extends app.toggle.ToggleBinding<T> {
    public FilterEntry(ToggleState toggle, Function1<? super T, ?> predicate) {
        super(toggle, predicate);
    }
}
