package app.toggle;

import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/** ToggleBinding under the name the share onboarding step builds it by. */
public final class ToggleEntry<T> extends ToggleBinding<T> {
    public ToggleEntry(ToggleState toggle, Function1<? super T, ?> predicate) {
        super(toggle, predicate);
    }
}
