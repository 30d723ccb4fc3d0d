package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ResetSideConstraintsAction extends h_2 implements s_2 {
    public static final ResetSideConstraintsAction INSTANCE = new ResetSideConstraintsAction();

    public ResetSideConstraintsAction() {
        super(5);
    }

    @Override
    public Object h(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        f_2.h(constraints, "$this$null");
        f_2.h(b, "b");
        f_2.h(v, "v");
        f_2.h(c, "c");
        // d is called twice on b's id, first with 1 and then with 2, on every call. v, c and the
        // per-call value play no part.
        constraints.d(b.getId(), 1);
        constraints.d(b.getId(), 2);
        return n_2.a;
    }
}
