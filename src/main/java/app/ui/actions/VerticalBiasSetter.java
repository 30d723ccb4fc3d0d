package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class VerticalBiasSetter extends h_2 implements s_2 {
    public final float bias;

    public VerticalBiasSetter(float bias) {
        super(5);
        this.bias = bias;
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
        // Unlike LayoutBiasSetter, this writes f0 into the constraint set entry for b's id rather
        // than into live params. Because bias is a primitive, there is no null fallback.
        constraints.m(b.getId()).d.f0 = this.bias;
        return n_2.a;
    }
}
