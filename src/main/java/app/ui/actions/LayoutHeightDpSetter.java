package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.binding.AppUtils;
import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class LayoutHeightDpSetter extends h_2 implements p_2 {
    public static final LayoutHeightDpSetter INSTANCE = new LayoutHeightDpSetter();

    public LayoutHeightDpSetter() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        f_2.h(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // The per-call value is taken as dp and converted to pixels. Writing the params back with
        // setLayoutParams is what requests the new layout.
        params.height = AppUtils.dpToPixels(value);
        view.setLayoutParams(params);
        return n_2.a;
    }
}
