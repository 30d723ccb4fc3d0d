/*
 * Sets a dimension ratio string on the second argument view's ConstraintSet entry and marks both
 * its width and its height as constrained. The ratio is the stored string, for example "16:9", and
 * it is used when the set is applied.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetReferenceAction extends Lambda implements Function5 {
    /**
     * Handed to setDimensionRatio unchanged, so its format is whatever ConstraintSet accepts; a
     * null is passed through as is.
     */
    public final String referenceId;

    public SetReferenceAction(String referenceId) {
        super(5);
        this.referenceId = referenceId;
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
        constraints.setDimensionRatio(b.getId(), this.referenceId);
        constraints.constrainedWidth(b.getId(), true);
        constraints.constrainedHeight(b.getId(), true);
        return Unit.INSTANCE;
    }
}
