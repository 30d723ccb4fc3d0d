package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class DpValueSetter extends h_2 implements p_2 {
    public static final DpValueSetter INSTANCE = new DpValueSetter();

    public DpValueSetter() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        // A value that is not a Number throws ClassCastException here, and a null one throws
        // NullPointerException.
        int value = ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // The value is read as dp and converted to pixels before applyMaxWidth sees it.
        ViewUtils.applyMaxWidth(view, AppUtils.dpToPixels(value));
        return n_2.a;
    }
}
