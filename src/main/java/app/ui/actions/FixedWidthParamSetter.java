package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class FixedWidthParamSetter extends h_2 implements p_2 {
    public final int paramWidth;

    public FixedWidthParamSetter(int width) {
        super(2);
        this.paramWidth = width;
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // This behaves like FixedWidthSetter: paramWidth is raw pixels or a LayoutParams constant,
        // the per-call value is ignored, and setLayoutParams requests a relayout.
        params.width = this.paramWidth;
        view.setLayoutParams(params);
        return n_2.a;
    }
}
