/*
 * Forwards the onboarding filters row's toggle binding to ToggleBinder.bind, passing every
 * argument through unchanged and in the same order.
 */
package app.filters;

import android.view.View;

import java.util.List;

import app.toggle.ToggleBinder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ToggleBinder under the name the onboarding filters row calls it by. */
public final class FilterBinder {
    /**
     * Private and empty, so the class is never instantiated and is used only through its static
     * bind.
     */
    private FilterBinder() {
    }

    public static <T> Disposable bind(View view, List<? extends app.toggle.ToggleBinding> bindings, Observable<T> states, T initial,
            View layoutParent, Function0<Unit> onApplied, int mask) {
        return ToggleBinder.bind(view, bindings, states, initial, layoutParent, onApplied, mask);
    }
}
