package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class HorizontalBiasSetter extends h_2 implements s_2 {
    public final Constrained<View> targetView;
    public final Float bias;

    public HorizontalBiasSetter(Constrained<View> targetView, Float bias) {
        super(5);
        this.targetView = targetView;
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
        // As in LayoutBiasSetter, the params come from targetView.value rather than from b, and
        // the constraint set is not touched.
        ViewGroup.LayoutParams layoutParams = this.targetView.value.getLayoutParams();

        ConstraintLayout.a_2 constraintParams = null;
        if (layoutParams instanceof ConstraintLayout.a_2) {
            constraintParams = (ConstraintLayout.a_2) layoutParams;
        }

        // Nothing changes when the params are null or not ConstraintLayout.a_2. A null bias writes
        // 1.0F into R.
        if (constraintParams != null) {
            constraintParams.R = this.bias != null ? this.bias : 1.0F;
        }
        return n_2.a;
    }
}
