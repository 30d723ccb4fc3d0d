package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ConnectLeftRightLambda extends h_2 implements s_2 {
    public static final ConnectLeftRightLambda INSTANCE = new ConnectLeftRightLambda();

    public ConnectLeftRightLambda() {
        super(5);
    }

    @Override
    public Object h(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Arguments come in the order set, view, target, layout, number. A wrong type throws
        // ClassCastException before the set is touched.
        b_2 constraintSet = (b_2) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        ((Number) p5).intValue();
        f_2.h(constraintSet, "$this$null");
        f_2.h(view, "b");
        f_2.h(target, "v");
        f_2.h(layout, "c");
        // Both calls use getId(), so a view with no id passes View.NO_ID here.
        constraintSet.f(view.getId(), 1, target.getId(), 1);
        constraintSet.f(view.getId(), 2, target.getId(), 2);
        return n_2.a;
    }
}
