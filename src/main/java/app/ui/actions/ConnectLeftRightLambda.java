/*
 * Aligns a view's left and right edges with a target's inside a ConstraintSet. invoke rejects null
 * objects, then makes two connect calls with the sides 1 (LEFT) and 2 (RIGHT). These are absolute
 * sides, so unlike start and end they do not flip in right-to-left layouts.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectLeftRightLambda extends Lambda implements Function5 {
    public static final ConnectLeftRightLambda INSTANCE = new ConnectLeftRightLambda();

    public ConnectLeftRightLambda() {
        super(5);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ConstraintSet constraintSet = (ConstraintSet) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        ((Number) p5).intValue();
        Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(target, "v");
        Intrinsics.checkNotNullParameter(layout, "c");
        // Each edge goes to the same edge of the target, so the view spans or centers within the
        // target's horizontal extent.
        constraintSet.connect(view.getId(), 1, target.getId(), 1);
        constraintSet.connect(view.getId(), 2, target.getId(), 2);
        return Unit.INSTANCE;
    }
}
