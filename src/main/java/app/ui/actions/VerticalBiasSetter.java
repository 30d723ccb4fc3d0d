/*
 * Stores the fixed float in heightPercent of the second argument view's ConstraintSet layout
 * entry, the set-side counterpart of the live percent-height setter. Nothing else in the entry
 * changes, and the value is not range-checked.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class VerticalBiasSetter extends Lambda implements Function5 {
    public final float bias;

    public VerticalBiasSetter(float bias) {
        super(5);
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
        // A null entry from getConstraint would throw here. For example, bias 0.3 stores 0.3
        // exactly.
        constraints.getConstraint(b.getId()).layout.heightPercent = this.bias;
        return Unit.INSTANCE;
    }
}
