package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.AppUtils;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ConnectDpAction extends h_2 implements s_2 {
    public static final ConnectDpAction INSTANCE = new ConnectDpAction();

    public ConnectDpAction() {
        super(5);
    }

    @Override
    public Object h(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        int value = ((Number) valueArg).intValue();
        f_2.h(constraints, "$this$null");
        f_2.h(b, "b");
        f_2.h(v, "v");
        f_2.h(c, "c");
        // These are the same two calls as in ConnectionTargetSetter. Here the second argument is
        // the per-call value converted from dp, and i gets true instead of false.
        constraints.h(b.getId(), AppUtils.dpToPixels(value));
        constraints.i(b.getId(), true);
        return n_2.a;
    }
}
