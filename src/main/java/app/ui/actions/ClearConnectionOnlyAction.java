package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ClearConnectionOnlyAction extends h_2 implements s_2 {
    public static final ClearConnectionOnlyAction INSTANCE = new ClearConnectionOnlyAction();

    public ClearConnectionOnlyAction() {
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
        // This has the same effect as ClearConnectionAction: j on b's id with false. v, c and the
        // value only go through the checks and the cast.
        constraints.j(b.getId(), false);
        return n_2.a;
    }
}
