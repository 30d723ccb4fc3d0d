package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MinWidthDpSetter extends h_2 implements p_2 {
    public static final MinWidthDpSetter INSTANCE = new MinWidthDpSetter();

    public MinWidthDpSetter() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // The per-call value is read as dp and converted, because setMinimumWidth takes pixels.
        // SetMinWidth, by contrast, uses its field as is.
        view.setMinimumWidth(AppUtils.dpToPixels(value));
        return n_2.a;
    }
}
