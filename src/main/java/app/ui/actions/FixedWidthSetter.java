package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class FixedWidthSetter extends h_2 implements p_2 {
    public final int width;

    public FixedWidthSetter(int width) {
        super(2);
        this.width = width;
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // width is fixed at construction and applied unconverted, as pixels or -1/-2 for
        // match_parent/wrap_content. The per-call value is ignored.
        params.width = this.width;
        view.setLayoutParams(params);
        return n_2.a;
    }
}
