package app.view;

import android.view.View;

import app.binding.Reactive;
import app.compat.GridViewUtils;
import app.drawable.Rect2;

import io.reactivex.Observable;

/** Rx streams of a wrapped view. */
public final class RxExtensions {
    private RxExtensions() {
    }

    /** The wrapped view's frame (in dp) at subscription and after each layout that changes it. */
    public static Observable<Rect2> toObservable(Reactive<? extends View> reactive) {
        return GridViewUtils.layoutChanges(reactive.base);
    }
}
