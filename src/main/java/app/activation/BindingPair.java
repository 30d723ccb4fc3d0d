package app.activation;

import app.toggle.ToggleBinding;
import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/** ToggleBinding under the name the dropdown filter bar builds it by: a constraint and when it is on. */
public final class BindingPair<T> extends ToggleBinding<T> {
    public BindingPair(ToggleState toggle, Function1<? super T, ?> predicate) {
        super(toggle, predicate);
    }
}
