/*
 * Stores the fifth argument, passed through AppUtils.dpToPixels, as the minimum width in the
 * ConstraintSet entry for the second argument view, then marks that view's width as constrained.
 * Nothing touches the live view; the change applies when the set is applied.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MarginDpVisibilityAction extends Lambda implements Function5 {
    public static final MarginDpVisibilityAction INSTANCE = new MarginDpVisibilityAction();

    public MarginDpVisibilityAction() {
        super(5);
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        int marginDp = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        // If getConstraint returns null for b's id, this field access throws.
        constraints.getConstraint(b.getId()).layout.widthMin = AppUtils.dpToPixels(marginDp);
        constraints.constrainedWidth(b.getId(), true);
        return Unit.INSTANCE;
    }
}
