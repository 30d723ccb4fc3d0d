package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ConnectWithSideAction extends h_2 implements s_2 {
    public final HorizontalAnchor side;

    public ConnectWithSideAction(HorizontalAnchor side) {
        super(5);
        this.side = side;
    }

    @Override
    public Object h(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        // margin is in dp and is converted only when it is passed to g.
        int margin = ((Number) valueArg).intValue();
        f_2.h(constraints, "$this$null");
        f_2.h(b, "b");
        f_2.h(v, "v");
        f_2.h(c, "c");
        int viewId = b.getId();
        int anchorId = v.getId();
        // The anchor's side is 6 for the first enum constant and 7 for the second
        int ordinal = this.side.ordinal();
        int anchorSide;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // A HorizontalAnchor constant added without a case here makes every call with it
                // throw c1.c_2.
                throw new c1.c_2();
            }
            anchorSide = 7;
        } else {
            anchorSide = 6;
        }
        // The bound view always uses side 6; only the anchor's side depends on side.
        constraints.g(viewId, 6, anchorId, anchorSide, AppUtils.dpToPixels(margin));
        return n_2.a;
    }
}
