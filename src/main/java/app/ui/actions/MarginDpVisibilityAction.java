package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MarginDpVisibilityAction extends h_2 implements s_2 {
    public static final MarginDpVisibilityAction INSTANCE = new MarginDpVisibilityAction();

    public MarginDpVisibilityAction() {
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
        // The value is read as dp and stored as pixels in field c0 of the entry m gives for b's
        // id. j then gets true, where the clear actions pass false.
        constraints.m(b.getId()).d.c0 = AppUtils.dpToPixels(marginDp);
        constraints.j(b.getId(), true);
        return n_2.a;
    }
}
