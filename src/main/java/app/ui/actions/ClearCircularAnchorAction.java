/*
 * Clears the dimension ratio on the live layout params of the second argument view. The
 * ConstraintSet, the anchor view and the layout are left untouched. It is a stateless
 * five-argument Kotlin function object shared through one singleton instance.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearCircularAnchorAction extends Lambda implements Function5 {
    public static final ClearCircularAnchorAction INSTANCE = new ClearCircularAnchorAction();

    public ClearCircularAnchorAction() {
        super(5);
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        // The casts above let null through, so these checks are where a null set or view is
        // rejected. The fifth argument is unboxed first, so a null or non-Number value there fails
        // before any of these checks run.
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        // This reads b's own live params rather than the constraint set, so G is cleared at once.
        // Views whose params are null or not ConstraintLayout.LayoutParams are left unchanged.
        ViewGroup.LayoutParams layoutParams = b.getLayoutParams();
        ConstraintLayout.LayoutParams params = null;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            params = (ConstraintLayout.LayoutParams) layoutParams;
        }
        if (params != null) {
            // Setting null removes any ratio rather than storing a new one.
            params.dimensionRatio = null;
        }
        return Unit.INSTANCE;
    }
}
