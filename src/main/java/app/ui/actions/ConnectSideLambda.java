package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import app.binding.AppUtils;
import c1.c_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ConnectSideLambda extends h_2 implements s_2 {

    public final VerticalAnchor anchor;

    public ConnectSideLambda(VerticalAnchor verticalAnchor) {
        super(5);
        this.anchor = verticalAnchor;
    }

    @Override
    public Object h(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Set by the switch below. The anchor picks the target side.
        int i;
        b_2 constraintSet = (b_2) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        int intValue = ((Number) p5).intValue();
        f_2.h(constraintSet, "$this$null");
        f_2.h(view, "b");
        f_2.h(target, "v");
        f_2.h(layout, "c");
        int id = view.getId();
        int targetId = target.getId();
        // the target side follows the anchor: first constant 3, second 4
        int ordinal = this.anchor.ordinal();
        if (ordinal == 0) {
            i = 3;
        } else if (ordinal == 1) {
            i = 4;
        } else {
            // An anchor other than the first two constants throws c_2 before the set is changed.
            throw new c_2();
        }
        // The int argument is taken as dp and converted with AppUtils.dpToPixels before it is
        // passed on.
        constraintSet.g(id, 3, targetId, i, AppUtils.dpToPixels(intValue));
        return n_2.a;
    }
}
