package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class LayoutBiasSetter extends h_2 implements s_2 {
    public final Constrained<View> targetView;
    public final Float bias;

    public LayoutBiasSetter(final Constrained<View> targetView, final Float bias) {
        super(5);
        this.targetView = targetView;
        this.bias = bias;
    }

    @Override
    public Object h(final Object setArg, final Object bArg, final Object vArg, final Object layoutArg, final Object valueArg) {
        final androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) setArg;
        final View view = (View) bArg;
        final View view2 = (View) vArg;
        final ConstraintLayout constraintLayout = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        f_2.h(constraints, "$this$null");
        f_2.h(view, "b");
        f_2.h(view2, "v");
        f_2.h(constraintLayout, "c");
        // This reads the params of targetView.value, not of b, and writes S straight onto them.
        // The constraint set is left untouched.
        final ViewGroup.LayoutParams layoutParams = this.targetView.value.getLayoutParams();
        // If the params are null or not ConstraintLayout.a_2, for example on a view outside a
        // ConstraintLayout, nothing changes.
        final ConstraintLayout.a_2 params = layoutParams instanceof ConstraintLayout.a_2 ? ((ConstraintLayout.a_2) layoutParams) : null;
        if (params != null) {
            // A null bias falls back to 1.0f.
            float s = 1.0f;
            final Float bias = this.bias;
            if (bias != null) {
                s = bias;
            }
            params.S = s;
        }
        return n_2.a;
    }
}
