package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetLayoutHeight extends h_2 implements p_2 {
    public final int height;

    public SetLayoutHeight(int height) {
        super(2);
        this.height = height;
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        params.height = this.height;
        // height is applied unconverted, so it is pixels or a LayoutParams constant such as -2 for
        // wrap_content. Writing the params back requests a relayout.
        view.setLayoutParams(params);
        return n_2.a;
    }
}
