package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class WrapWidthLambda extends h_2 implements p_2 {

    public final Constrained<View> constrained;

    public WrapWidthLambda(Constrained<View> constrained) {
        super(2);
        this.constrained = constrained;
    }

    @Override
    public Object g(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        f_2.h(view, "b");
        // The params are read from constrained.base but applied to view.
        ViewGroup.LayoutParams ensureLayoutParams = ViewUtils.ensureLayoutParams(this.constrained.base);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width follows the content.
        ensureLayoutParams.width = -2;
        view.setLayoutParams(ensureLayoutParams);
        return n_2.a;
    }
}
