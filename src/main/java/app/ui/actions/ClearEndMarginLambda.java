package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class ClearEndMarginLambda extends h_2 implements p_2 {
    public static final ClearEndMarginLambda INSTANCE = new ClearEndMarginLambda();

    public ClearEndMarginLambda() {
        super(2);
    }

    @Override
    public Object g(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        f_2.h(view, "b");
        // Same helper as ClearMarginLambda, but 0 goes in the third value slot, with 11 as the
        // last argument.
        ViewUtils.setMargins$default(view, null, null, 0, null, 11);
        return n_2.a;
    }
}
