package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ResetSideConstraintAction extends h_2 implements s_2 {
    public static final ResetSideConstraintAction INSTANCE = new ResetSideConstraintAction();

    public ResetSideConstraintAction() {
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
        // This makes a single d call on b's id with 6. The entries for 1 and 2 that
        // ResetSideConstraintsAction clears stay as they were.
        constraints.d(b.getId(), 6);
        return n_2.a;
    }
}
