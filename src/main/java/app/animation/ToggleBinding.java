package app.animation;

import app.ui.actions.ToggleState;

import kotlin.jvm.functions.Function1;

/** app.toggle.ToggleBinding under the package the onboarding layout animates it from. */
public final class ToggleBinding<T> extends app.toggle.ToggleBinding<T> {
    public ToggleBinding(ToggleState toggle, Function1<? super T, ?> predicate) {
        super(toggle, predicate);
    }
}
