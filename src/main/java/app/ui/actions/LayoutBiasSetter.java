/*
 * Sets matchConstraintPercentHeight on the live layout params of the stored target view, the
 * height counterpart of the horizontal setter. The ConstraintSet and the views passed to invoke
 * are only null-checked. A target whose params are not ConstraintLayout.LayoutParams is skipped.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LayoutBiasSetter extends Lambda implements Function5 {
    public final Constrained<View> targetView;
    public final Float bias;

    public LayoutBiasSetter(final Constrained<View> targetView, final Float bias) {
        super(5);
        this.targetView = targetView;
        this.bias = bias;
    }

    @Override
    public Object invoke(final Object setArg, final Object bArg, final Object vArg, final Object layoutArg, final Object valueArg) {
        final androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        final View view = (View) bArg;
        final View view2 = (View) vArg;
        final ConstraintLayout constraintLayout = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(view2, "v");
        Intrinsics.checkNotNullParameter(constraintLayout, "c");
        final ViewGroup.LayoutParams layoutParams = this.targetView.base.getLayoutParams();
        // A null from getLayoutParams also fails instanceof, so a view that has no params yet is
        // skipped too.
        final ConstraintLayout.LayoutParams params = layoutParams instanceof ConstraintLayout.LayoutParams ? ((ConstraintLayout.LayoutParams) layoutParams) : null;
        if (params != null) {
            // This default applies when no fraction was stored. For example, bias 0.5 gives 0.5
            // and null gives 1.0.
            float s = 1.0f;
            final Float bias = this.bias;
            if (bias != null) {
                s = bias;
            }
            // Written in place without setLayoutParams, so it applies at the target's next layout.
            params.matchConstraintPercentHeight = s;
        }
        return Unit.INSTANCE;
    }
}
