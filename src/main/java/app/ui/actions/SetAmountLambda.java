package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetAmountLambda extends h_2 implements s_2 {

    public final float amount;

    public SetAmountLambda(float f) {
        super(5);
        this.amount = f;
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
        // Stores amount into the entry that m returns for the view's id. The float is stored as
        // given, with no range check.
        constraintSet.m(view.getId()).d.e0 = this.amount;
        return n_2.a;
    }
}
