package app.toggle;

import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/**
 * A toggle (a constraint built by ConstraintExtensionsKt) with the predicate on a state that says
 * when it is on. ToggleBinder switches it as the state changes.
 */
public class ToggleBinding<T> {
    public final ToggleState toggle;
    public final Function1<? super T, ?> predicate;

    public ToggleBinding(ToggleState toggle, Function1<? super T, ?> predicate) {
        this.toggle = toggle;
        this.predicate = predicate;
    }

    /** Whether the toggle is on in this state (the predicate answers a Boolean). */
    public final boolean isOnIn(T state) {
        return Boolean.TRUE.equals(this.predicate.invoke(state));
    }
}
