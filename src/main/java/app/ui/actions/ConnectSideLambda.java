/*
 * Attaches a view's top edge to either the top or the bottom of a target view in a ConstraintSet,
 * with a margin. The enum anchor held at construction picks the target side. The fifth invoke
 * argument gives the margin, which passes through AppUtils.dpToPixels before use. Null objects are
 * rejected before any constraint changes.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.binding.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectSideLambda extends Lambda implements Function5 {

    /**
     * Only its ordinal is read: 0 selects the target's top and 1 its bottom.
     */
    public final VerticalAnchor anchor;

    public ConnectSideLambda(VerticalAnchor verticalAnchor) {
        super(5);
        this.anchor = verticalAnchor;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        int i;
        ConstraintSet constraintSet = (ConstraintSet) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        int intValue = ((Number) p5).intValue();
        Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(target, "v");
        Intrinsics.checkNotNullParameter(layout, "c");
        int id = view.getId();
        int targetId = target.getId();
        // the target side follows the anchor: first constant 3, second 4
        int ordinal = this.anchor.ordinal();
        if (ordinal == 0) {
            i = 3;
        } else if (ordinal == 1) {
            i = 4;
        } else {
            // Any ordinal other than 0 or 1 throws here, so a new anchor constant needs its own
            // branch.
            throw new NoWhenBranchMatchedException();
        }
        // The view side is always 3 (TOP); with a bottom anchor and argument 8, the view sits
        // below the target by dpToPixels(8).
        constraintSet.connect(id, 3, targetId, i, AppUtils.dpToPixels(intValue));
        return Unit.INSTANCE;
    }
}
