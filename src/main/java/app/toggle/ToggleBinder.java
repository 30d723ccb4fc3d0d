package app.toggle;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Switches a view's toggles by a state: each binding's toggle is on while its predicate holds for
 * the current state. The initial state is applied at once, then every state the stream sends.
 * Toggles that go off are switched before those that go on, so two constraints meant to exclude
 * each other (a row's height wrapping its content or following a ratio) are never on together.
 */
public final class ToggleBinder {
    private ToggleBinder() {
    }

    /**
     * onApplied runs after each switch (the mask's bit 4 leaves it out, as every caller does).
     * layoutParent (bit 3) is the view whose layout is requested after a switch; by default the
     * view itself.
     */
    public static <T> Disposable bind(final View view, final List<? extends ToggleBinding> bindings, Observable<T> states, T initial,
            View layoutParent, final Function0<Unit> onApplied, int mask) {
        final View target = (mask & 8) != 0 || layoutParent == null ? view : layoutParent;
        final Function0<Unit> completion = (mask & 16) != 0 ? null : onApplied;
        apply(target, bindings, initial, completion);
        return states.subscribe(state -> apply(target, bindings, state, completion), Functions.ON_ERROR_MISSING);
    }

    /** bind under the name the share onboarding row calls it by. */
    public static <T> Disposable bindToggles(View view, List<? extends ToggleBinding> bindings, Observable<T> states, T initial,
            View layoutParent, Function0<Unit> onApplied, int mask) {
        return bind(view, bindings, states, initial, layoutParent, onApplied, mask);
    }

    /** Switches every binding's toggle for this state, the ones going off first. */
    public static <T> void apply(View view, List<? extends ToggleBinding> bindings, T state, Function0<Unit> onApplied) {
        List<ToggleBinding> on = new ArrayList<>();
        for (ToggleBinding binding : bindings) {
            if (binding.isOnIn(state)) {
                on.add(binding);
            } else if (binding.toggle.isActive()) {
                binding.toggle.setActive(false);
            }
        }
        for (ToggleBinding binding : on) {
            if (!binding.toggle.isActive()) {
                binding.toggle.setActive(true);
            }
        }
        view.requestLayout();
        if (onApplied != null) {
            onApplied.invoke();
        }
    }
}
