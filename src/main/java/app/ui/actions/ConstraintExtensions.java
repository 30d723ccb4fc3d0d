/*
 * Static Java entry points to ConstraintExtensionsKt: each method hands its arguments on unchanged
 * and returns that call's result, so no state is kept here. The wrap methods produce the
 * Constrained wrapper that the other methods take. The methods ending in mask pass it through
 * untouched, while wrapHeight passes none.
 */
package app.ui.actions;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

/**
 * ConstraintExtensionsKt under the name the swipe onboarding rows call it by (the same constraint
 * helpers, with Kotlin's default-argument masks).
 */
public final class ConstraintExtensions {
    /**
     * Never instantiated: all members are static.
     */
    private ConstraintExtensions() {
    }

    public static <T extends View> Constrained<T> wrapView(T view) {
        return ConstraintExtensionsKt.wrapView(view);
    }

    public static <T extends View> Constrained<T> wrapLayout(T view) {
        return ConstraintExtensionsKt.wrapLayout(view);
    }

    public static <T extends View> void matchParentSize(Constrained<T> constrained) {
        ConstraintExtensionsKt.matchParentSize(constrained);
    }

    public static <T extends View> void matchParentWidth(Constrained<T> constrained) {
        ConstraintExtensionsKt.matchParentWidth(constrained);
    }

    /**
     * Reaches the two-argument wrapHeight, while ConstraintFunctions.wrapHeight calls a
     * three-argument one with a trailing 0.
     */
    public static <T extends View> ValueSupplier wrapHeight(Constrained<T> constrained, boolean active) {
        return ConstraintExtensionsKt.wrapHeight(constrained, active);
    }

    public static ValueSupplier constrainToRatio(Constrained constrained, View view, float multiplier, boolean active, CompositeDisposable with, int mask) {
        return ConstraintExtensionsKt.constrainToRatio(constrained, view, multiplier, active, with, mask);
    }

    /**
     * Null sides are passed through as null; nothing is defaulted here.
     */
    public static void setMargins(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        ConstraintExtensionsKt.setMargins(constrained, top, bottom, start, end, mask);
    }

    /**
     * Passes the mask on, while ConstraintFunctions.constrainBottomTo calls the five-argument form
     * with none.
     */
    public static ValueSupplier constrainBottomTo(Constrained constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainBottomTo(constrained, view, verticalAnchor, margin, active, mask);
    }

    public static ValueSupplier constrainHeight(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainHeight(constrained, value, relation, active, mask);
    }
}
