/*
 * Stores a fractional width for a view in a ConstraintSet. The fraction is fixed when the object
 * is built. invoke rejects null objects, then writes that fraction to the widthPercent of the
 * view's constraint entry. Nothing reaches the view until the set is applied to a layout.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetAmountLambda extends Lambda implements Function5 {

    public final float amount;

    public SetAmountLambda(float f) {
        super(5);
        this.amount = f;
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
        // The entry is looked up by the view's id, so the view needs an id matching one known to
        // this set.
        constraintSet.getConstraint(view.getId()).layout.widthPercent = this.amount;
        return Unit.INSTANCE;
    }
}
