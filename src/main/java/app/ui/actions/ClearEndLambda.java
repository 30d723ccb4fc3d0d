package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ClearEndLambda extends h_2 implements s_2 {
    public static final ClearEndLambda INSTANCE = new ClearEndLambda();

    public ClearEndLambda() {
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
        // Like ClearTopLambda, but with the constant 7 instead of 3. Only the view's id reaches
        // the set.
        constraintSet.d(view.getId(), 7);
        return n_2.a;
    }
}
