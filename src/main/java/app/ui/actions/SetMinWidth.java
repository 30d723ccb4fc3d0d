package app.ui.actions;

import android.view.View;

import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetMinWidth extends h_2 implements p_2 {
    public final int minWidth;

    public SetMinWidth(int minWidth) {
        super(2);
        this.minWidth = minWidth;
    }

    @Override
    public Object g(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        f_2.h(view, "b");
        // minWidth is fixed at construction and used as pixels without conversion. The per-call
        // value is ignored.
        view.setMinimumWidth(this.minWidth);
        return n_2.a;
    }
}
