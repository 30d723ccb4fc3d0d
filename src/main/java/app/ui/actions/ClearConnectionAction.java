package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ClearConnectionAction extends h_2 implements s_2 {
    public static final ClearConnectionAction INSTANCE = new ClearConnectionAction();

    public ClearConnectionAction() {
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
        // Only b's id and the constant false reach the set. v, c and the per-call value are
        // checked or unboxed but not otherwise used.
        constraints.j(b.getId(), false);
        return n_2.a;
    }
}
