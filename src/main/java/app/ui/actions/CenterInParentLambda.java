/*
 * Centers a view horizontally on a target view inside a ConstraintSet. invoke casts its five
 * arguments and fails fast if any of the four objects is null. It then ties the view's start and
 * end edges to the target's and sets an even bias, so only the set changes.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CenterInParentLambda extends Lambda implements Function5 {
    /**
     * Holds no state, so a single shared instance can serve every call.
     */
    public static final CenterInParentLambda INSTANCE = new CenterInParentLambda();

    public CenterInParentLambda() {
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
        // 6 and 7 are ConstraintSet.START and END; with both edges pulled and bias 0.5, a 100px
        // view on a 300px target gets 100px free on each side.
        constraintSet.connect(view.getId(), 6, target.getId(), 6);
        constraintSet.connect(view.getId(), 7, target.getId(), 7);
        constraintSet.getConstraint(view.getId()).layout.horizontalBias = 0.5f;
        return Unit.INSTANCE;
    }
}
