package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ConnectionTargetSetter extends h_2 implements s_2 {
    public final int targetId;

    public ConnectionTargetSetter(int targetId) {
        super(5);
        this.targetId = targetId;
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
        // Both calls are keyed on b's id, so b needs an id set. The per-call value is ignored, and
        // only targetId is passed on. v and c are checked but not used.
        constraints.h(b.getId(), this.targetId);
        constraints.i(b.getId(), false);
        return n_2.a;
    }
}
