package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ClearCircularAnchorAction extends h_2 implements s_2 {
    public static final ClearCircularAnchorAction INSTANCE = new ClearCircularAnchorAction();

    public ClearCircularAnchorAction() {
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
        // This reads b's own live params rather than the constraint set, so G is cleared at once.
        // Views whose params are null or not ConstraintLayout.a_2 are left unchanged.
        ViewGroup.LayoutParams layoutParams = b.getLayoutParams();
        ConstraintLayout.a_2 params = null;
        if (layoutParams instanceof ConstraintLayout.a_2) {
            params = (ConstraintLayout.a_2) layoutParams;
        }
        if (params != null) {
            params.G = null;
        }
        return n_2.a;
    }
}
