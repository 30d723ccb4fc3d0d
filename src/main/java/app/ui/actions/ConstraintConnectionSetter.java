/*
 * Function5 action, of the shape ConstraintSetToggle runs, that connects the first view's END side
 * to a side of the second view chosen by the stored HorizontalAnchor, with AppUtils.dpToPixels of
 * the integer argument as the margin.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ConstraintConnectionSetter extends Lambda implements Function5 {
    public final HorizontalAnchor side;

    public ConstraintConnectionSetter(HorizontalAnchor side) {
        super(5);
        this.side = side;
    }

    @Override
    public Object invoke(Object set, Object b, Object v, Object c, Object value) {
        int targetSide;
        ConstraintSet constraintSet = (ConstraintSet)set;
        View base = (View)b;
        View target = (View)v;
        ConstraintLayout layout = (ConstraintLayout)c;
        int px = ((Number)value).intValue();
        // Ordinal 0 (leading) maps to ConstraintSet.START (6) and 1 (trailing) to END (7); with
        // two constants the throw is not reached, and a null side fails here.
        int ordinal = this.side.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                targetSide = 7;
            }
            else {
                throw new NoWhenBranchMatchedException();
            }
        }
        else {
            targetSide = 6;
        }
        constraintSet.connect(base.getId(), 7, target.getId(), targetSide, AppUtils.dpToPixels(px));

        return Unit.INSTANCE;
    }
}
