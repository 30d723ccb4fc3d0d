package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class CenterInParentLambda extends h_2 implements s_2 {
    public static final CenterInParentLambda INSTANCE = new CenterInParentLambda();

    public CenterInParentLambda() {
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
        // The view is linked to target, whatever view that is, using ids 6 and 7.
        constraintSet.f(view.getId(), 6, target.getId(), 6);
        constraintSet.f(view.getId(), 7, target.getId(), 7);
        // Sets 0.5f on the entry for the view's id, after both links are in place.
        constraintSet.m(view.getId()).d.x = 0.5f;
        return n_2.a;
    }
}
