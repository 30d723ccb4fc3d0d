package app.animation;

import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.toggle.ToggleBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ToggleBinder with motion: the initial state is applied at once; each later state switches the
 * toggles delayS seconds after it arrives, and the view moves to its new constraints over durationS
 * seconds (a bounds transition on its parent).
 */
public final class StateAnimator {
    private StateAnimator() {
    }

    public static <T> Disposable animate(final View view, final List<? extends app.toggle.ToggleBinding> bindings, double durationS, double delayS,
            Observable<T> states, T initial, final Function0<Unit> onApplied) {
        final long durationMs = (long) (durationS * 1000.0);
        ToggleBinder.apply(view, bindings, initial, onApplied);
        Observable<T> delayed = delayS > 0.0 ? states.delay((long) (delayS * 1000.0), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) : states;
        return delayed.subscribe(state -> {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                TransitionManager.beginDelayedTransition((ViewGroup) parent, new ChangeBounds().setDuration(durationMs));
            }
            ToggleBinder.apply(view, bindings, state, onApplied);
        }, Functions.ON_ERROR_MISSING);
    }

    /** animate with Kotlin's defaults: mask bit 2 gives no delay, bit 5 no onApplied. */
    public static <T> Disposable animate$default(View view, List<? extends app.toggle.ToggleBinding> bindings, double durationS, double delayS,
            Observable<T> states, T initial, Function0<Unit> onApplied, int mask) {
        return animate(view, bindings, durationS, (mask & 4) != 0 ? 0.0 : delayS, states, initial, (mask & 32) != 0 ? null : onApplied);
    }
}
