package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MinHeightDpSetter extends h_2 implements p_2 {
    public static final MinHeightDpSetter INSTANCE = new MinHeightDpSetter();

    public MinHeightDpSetter() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // Unlike MinHeightSetter, this uses the per-call value, read as dp and converted, because
        // setMinimumHeight takes pixels.
        view.setMinimumHeight(AppUtils.dpToPixels(value));
        return n_2.a;
    }
}
