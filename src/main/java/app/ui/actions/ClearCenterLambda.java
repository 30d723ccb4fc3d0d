/*
 * Removes two of a view's links from a ConstraintSet and puts its horizontal bias back to the
 * middle. It is a stateless five-argument function shared through INSTANCE. Only the set and the
 * first view are used; the other view, the layout and the number are checked and then ignored.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearCenterLambda extends Lambda implements Function5 {
    public static final ClearCenterLambda INSTANCE = new ClearCenterLambda();

    public ClearCenterLambda() {
        super(5);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ConstraintSet constraintSet = (ConstraintSet) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        // A null or non-numeric fifth argument throws here, before the null checks below run.
        int value = ((Number) p5).intValue();
        Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(target, "v");
        Intrinsics.checkNotNullParameter(layout, "c");
        // Undoes CenterInParentLambda: drops the links on ids 6 and 7 and the bias.
        constraintSet.clear(view.getId(), 6);
        constraintSet.clear(view.getId(), 7);
        constraintSet.getConstraint(view.getId()).layout.horizontalBias = 0.5f;
        return Unit.INSTANCE;
    }
}
