package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ResetPaddingAction extends h_2 implements p_2 {
    public static final ResetPaddingAction INSTANCE = new ResetPaddingAction();

    public ResetPaddingAction() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // This goes through setMargins with a fixed 0. ViewSettingAction makes the same call with
        // its per-call value.
        ViewUtils.setMargins(view, 0, null, null, null, 14);
        return n_2.a;
    }
}
