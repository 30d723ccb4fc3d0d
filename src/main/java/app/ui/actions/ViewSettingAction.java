package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ViewSettingAction extends h_2 implements p_2 {
    public static final ViewSettingAction INSTANCE = new ViewSettingAction();

    public ViewSettingAction() {
        super(2);
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int px = ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // The per-call value goes to setMargins unconverted, so it must already be in pixels.
        // ResetPaddingAction makes the same call with 0.
        ViewUtils.setMargins(view, px, null, null, null, 14);
        return n_2.a;
    }
}
