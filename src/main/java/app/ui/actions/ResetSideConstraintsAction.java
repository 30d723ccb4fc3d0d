/*
 * Clears two anchors, sides 1 and 2, of the second argument view in the ConstraintSet, leaving
 * every other side in place. The anchor view, the layout and the fifth value are only checked.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetSideConstraintsAction extends Lambda implements Function5 {
    public static final ResetSideConstraintsAction INSTANCE = new ResetSideConstraintsAction();

    public ResetSideConstraintsAction() {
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
        // The two clears touch separate sides, so their order does not matter; each one reads b's
        // id from the view.
        constraints.clear(b.getId(), 1);
        constraints.clear(b.getId(), 2);
        return Unit.INSTANCE;
    }
}
