/*
 * Writes the fifth argument, passed through AppUtils.dpToPixels, into the mWidth field of the
 * second argument view's ConstraintSet layout entry and marks its width as constrained. It differs
 * from the min-width action only in the field it writes.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MarginStartAction extends Lambda implements Function5 {
    public static final MarginStartAction INSTANCE = new MarginStartAction();

    public MarginStartAction() {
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
        // mWidth is the entry's width itself rather than a bound, so this sets a fixed width in
        // the set. A null entry from getConstraint would throw here.
        constraints.getConstraint(b.getId()).layout.mWidth = AppUtils.dpToPixels(marginDp);
        constraints.constrainedWidth(b.getId(), true);
        return Unit.INSTANCE;
    }
}
