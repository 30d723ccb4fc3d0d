/*
 * Sets matchConstraintPercentWidth on the live layout params of the stored target view, not on the
 * ConstraintSet or the second argument view. A null stored fraction falls back to 1.0. Targets
 * without ConstraintLayout params are left as they are.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HorizontalBiasSetter extends Lambda implements Function5 {
    /**
     * Its base view is the one edited; the views passed to invoke are only null-checked.
     */
    public final Constrained<View> targetView;
    public final Float bias;

    public HorizontalBiasSetter(Constrained<View> targetView, Float bias) {
        super(5);
        this.targetView = targetView;
        this.bias = bias;
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        ViewGroup.LayoutParams layoutParams = this.targetView.base.getLayoutParams();

        ConstraintLayout.LayoutParams constraintParams = null;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
        }

        if (constraintParams != null) {
            // The field is written in place with no setLayoutParams call, so it takes effect on
            // the target's next layout pass. For example, bias 0.25 stores 0.25 and null stores
            // 1.0.
            constraintParams.matchConstraintPercentWidth = this.bias != null ? this.bias : 1.0F;
        }
        return Unit.INSTANCE;
    }
}
