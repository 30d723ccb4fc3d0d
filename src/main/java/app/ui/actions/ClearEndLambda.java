/*
 * Removes the end-side constraint of a view from a ConstraintSet. invoke checks that the set and
 * the three views are non-null, then drops the view's anchor on side 7 (ConstraintSet.END). Its
 * other anchors stay as they were.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearEndLambda extends Lambda implements Function5 {
    public static final ClearEndLambda INSTANCE = new ClearEndLambda();

    public ClearEndLambda() {
        // The 5 is the arity reported to Kotlin, matching the five parameters of invoke.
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
        // Removing the end anchor leaves any start anchor in force, so the view is then placed
        // from its start side alone.
        constraintSet.clear(view.getId(), 7);
        return Unit.INSTANCE;
    }
}
