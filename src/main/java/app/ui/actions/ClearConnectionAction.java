/*
 * Turns off constrained width for the second argument view's id in the given ConstraintSet. The
 * other three arguments are only type-checked and null-checked. The change stays in the set until
 * that set is applied to a layout.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearConnectionAction extends Lambda implements Function5 {
    public static final ClearConnectionAction INSTANCE = new ClearConnectionAction();

    public ClearConnectionAction() {
        super(5);
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        // A null fifth argument fails on unboxing above, before these parameter checks run.
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        constraints.constrainedWidth(b.getId(), false);
        return Unit.INSTANCE;
    }
}
