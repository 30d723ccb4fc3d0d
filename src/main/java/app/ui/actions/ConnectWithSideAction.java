/*
 * Connects one side of the second argument view to a side of the anchor view, chosen by the stored
 * enum. The fifth argument, passed through AppUtils.dpToPixels, is the margin. The view's own side
 * is always 6 in the connect call; only the anchor side varies.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectWithSideAction extends Lambda implements Function5 {
    /**
     * Selects the anchor side; a null value throws at the ordinal call in invoke.
     */
    public final HorizontalAnchor side;

    public ConnectWithSideAction(HorizontalAnchor side) {
        super(5);
        this.side = side;
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        int margin = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        int viewId = b.getId();
        int anchorId = v.getId();
        // The anchor's side is 6 for the first enum constant and 7 for the second
        int ordinal = this.side.ordinal();
        int anchorSide;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Reached for any ordinal other than 0 or 1, so a third enum constant throws here
                // until a branch is added.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            anchorSide = 7;
        } else {
            anchorSide = 6;
        }
        constraints.connect(viewId, 6, anchorId, anchorSide, AppUtils.dpToPixels(margin));
        return Unit.INSTANCE;
    }
}
