package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MarginStartAction extends h_2 implements s_2 {
    public static final MarginStartAction INSTANCE = new MarginStartAction();

    public MarginStartAction() {
        super(5);
    }

    @Override
    public Object h(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        int marginDp = ((Number) valueArg).intValue();
        f_2.h(constraints, "$this$null");
        f_2.h(b, "b");
        f_2.h(v, "v");
        f_2.h(c, "c");
        // This has the same shape as MarginDpVisibilityAction but writes field c instead of c0.
        // The value is converted from dp, and j then gets true.
        constraints.m(b.getId()).d.c = AppUtils.dpToPixels(marginDp);
        constraints.j(b.getId(), true);
        return n_2.a;
    }
}
