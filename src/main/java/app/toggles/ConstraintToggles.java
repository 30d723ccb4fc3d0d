package app.toggles;

import android.view.View;

import java.util.List;

import app.toggle.ToggleBinder;
import app.toggle.ToggleBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ToggleBinder under the name the filter popup bar calls it by. */
public final class ConstraintToggles {
    private ConstraintToggles() {
    }

    /** Switches each constraint on while its condition holds for the latest state (ToggleBinder.bind). */
    public static <T> Disposable bind(View view, List<? extends ToggleBinding> bindings, Observable<T> states, T initial,
            View layoutParent, Function0<Unit> onApplied, int mask) {
        return ToggleBinder.bind(view, bindings, states, initial, layoutParent, onApplied, mask);
    }
}
