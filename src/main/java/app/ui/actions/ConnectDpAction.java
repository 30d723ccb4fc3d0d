/*
 * Gives the second argument view a height in the ConstraintSet, taken from the fifth argument
 * passed through AppUtils.dpToPixels, and marks that height as constrained. One shared stateless
 * instance serves all callers.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectDpAction extends Lambda implements Function5 {
    public static final ConnectDpAction INSTANCE = new ConnectDpAction();

    public ConnectDpAction() {
        super(5);
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        int value = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        // The call's value is converted here, unlike ConnectionTargetSetter, which stores its
        // height unconverted.
        constraints.constrainHeight(b.getId(), AppUtils.dpToPixels(value));
        // Set to true here, whereas ConnectionTargetSetter sets it to false, so the two actions
        // leave opposite flags on the entry.
        constraints.constrainedHeight(b.getId(), true);
        return Unit.INSTANCE;
    }
}
