package app.toggles;

import app.toggle.ToggleBinding;
import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/** ToggleBinding under the name the filter popup bar builds it by: a constraint and when it is on. */
public final class ConditionalConstraints<T> extends ToggleBinding<T> {
    public ConditionalConstraints(ToggleState toggle, Function1<? super T, ?> predicate) {
        super(toggle, predicate);
    }
}
