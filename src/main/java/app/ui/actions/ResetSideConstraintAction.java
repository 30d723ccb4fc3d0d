/*
 * Removes from the ConstraintSet the anchor on side 6 of the second argument view, the same side
 * that the side-connecting action always attaches. Only the set changes; the view moves once the
 * set is applied to a layout.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetSideConstraintAction extends Lambda implements Function5 {
    public static final ResetSideConstraintAction INSTANCE = new ResetSideConstraintAction();

    public ResetSideConstraintAction() {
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
        // Repeat calls change nothing further, since the side is already cleared.
        constraints.clear(b.getId(), 6);
        return Unit.INSTANCE;
    }
}
