/*
 * Sets the second argument view's height in the ConstraintSet to the stored targetId value as
 * given, with no dp conversion, and turns constrained height off. The anchor view, the layout and
 * the fifth value are checked but not read.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectionTargetSetter extends Lambda implements Function5 {
    /**
     * Passed straight to constrainHeight as a size, so it must already be in pixels or be one of
     * the size constants ConstraintSet accepts.
     */
    public final int targetId;

    public ConnectionTargetSetter(int targetId) {
        super(5);
        this.targetId = targetId;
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
        constraints.constrainHeight(b.getId(), this.targetId);
        constraints.constrainedHeight(b.getId(), false);
        return Unit.INSTANCE;
    }
}
