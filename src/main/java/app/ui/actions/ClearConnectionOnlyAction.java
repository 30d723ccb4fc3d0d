/*
 * Sets constrained width to false for the second argument view's id in the passed ConstraintSet,
 * with the same effect as the clear-connection action. The anchor view, the layout and the fifth
 * value are checked but not otherwise read.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearConnectionOnlyAction extends Lambda implements Function5 {
    public static final ClearConnectionOnlyAction INSTANCE = new ClearConnectionOnlyAction();

    public ClearConnectionOnlyAction() {
        super(5);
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
        // Only the set is written, so the view changes when the set is next applied to a layout.
        // Calling it twice leaves the same state.
        constraints.constrainedWidth(b.getId(), false);
        return Unit.INSTANCE;
    }
}
