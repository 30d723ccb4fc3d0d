/*
 * Removes a view's top constraint from a ConstraintSet. After checking that the set and the three
 * views are non-null, it clears side 3 (ConstraintSet.TOP) for the view's id. Other sides keep
 * their anchors, so a bottom anchor alone then places the view vertically.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearTopLambda extends Lambda implements Function5 {
    public static final ClearTopLambda INSTANCE = new ClearTopLambda();

    public ClearTopLambda() {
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
        // The clear is keyed by the view's id, so the view must have an id assigned for the right
        // entry in the set to change.
        constraintSet.clear(view.getId(), 3);
        return Unit.INSTANCE;
    }
}
