package app.ui.actions;

import android.view.View;

import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class MinHeightSetter extends h_2 implements p_2 {
    public final int minHeight;

    public MinHeightSetter(int minHeight) {
        super(2);
        this.minHeight = minHeight;
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // minHeight is fixed at construction and passed unconverted, so it must already be in
        // pixels. The per-call value is ignored.
        view.setMinimumHeight(this.minHeight);
        return n_2.a;
    }
}
