package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MatchParentWidthSetter extends h_2 implements p_2 {
    public static final MatchParentWidthSetter INSTANCE = new MatchParentWidthSetter();

    public MatchParentWidthSetter() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. The per-call value is ignored, and
        // setLayoutParams requests a relayout.
        params.width = -1;
        view.setLayoutParams(params);
        return n_2.a;
    }
}
