package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

/**
 * Shared instance. Only the entry for the view's id is changed, never the target's.
 */
public final class ClearTopLambda extends h_2 implements s_2 {
    public static final ClearTopLambda INSTANCE = new ClearTopLambda();

    public ClearTopLambda() {
        super(5);
    }

    @Override
    public Object h(Object p1, Object p2, Object p3, Object p4, Object p5) {
        b_2 constraintSet = (b_2) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        ((Number) p5).intValue();
        f_2.h(constraintSet, "$this$null");
        f_2.h(view, "b");
        f_2.h(target, "v");
        f_2.h(layout, "c");
        // Only the view's id and the constant 3 reach the set. Target and layout do not change it.
        constraintSet.d(view.getId(), 3);
        return n_2.a;
    }
}
