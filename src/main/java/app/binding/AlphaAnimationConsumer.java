/*
 * Animates a view's alpha towards each emitted Float over a fixed duration. It holds the view only
 * through a weak reference, so the subscription does not keep the view alive, and once the view
 * has been collected each emission is ignored.
 */
package app.binding;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

public final class AlphaAnimationConsumer implements io.reactivex.functions.Consumer {

    public final WeakReference target;
    public final long duration;

    public AlphaAnimationConsumer(WeakReference target, long duration) {
        this.target = target;
        this.duration = duration;
    }

    @Override
    public final void accept(Object t) {
        WeakReference $weakBase = this.target;
        long duration2 = this.duration;
        Float targetAlpha = (Float) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($weakBase, "$weakBase");
        View view = (View) $weakBase.get();
        if (view != null) {
            boolean isSameAlpha = false;
            // Compares the current alpha with the target so that a view already at that alpha is
            // not animated again, e.g. an emission of 1.0 for a view at alpha 1.0.
            boolean z = view.getAlpha() == (targetAlpha != null ? targetAlpha.floatValue() : 0.0f);
            if (targetAlpha != null && z) {
                isSameAlpha = true;
            }
            if (!isSameAlpha) {
                // The duration given to the constructor is passed straight to
                // ViewPropertyAnimator, which reads it in milliseconds.
                ViewPropertyAnimator animator = view.animate().setDuration(duration2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetAlpha, "it");
                animator.alpha(targetAlpha).start();
            }
        }
    }
}
