package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetReferenceAction extends h_2 implements s_2 {
    public final String referenceId;

    public SetReferenceAction(String referenceId) {
        super(5);
        this.referenceId = referenceId;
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
        // q, j and i are all keyed on b's id and run in this order on every call. j and i both get
        // true here.
        constraints.q(b.getId(), this.referenceId);
        constraints.j(b.getId(), true);
        constraints.i(b.getId(), true);
        return n_2.a;
    }
}
