package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

/**
 * Shared instance. g casts p1 to View and p2 to Number, so a wrong type throws ClassCastException.
 */
public final class ClearMarginLambda extends h_2 implements p_2 {
    public static final ClearMarginLambda INSTANCE = new ClearMarginLambda();

    public ClearMarginLambda() {
        super(2);
    }

    @Override
    public Object g(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        f_2.h(view, "b");
        // Passes 0 in the second value slot, with 13 as the last argument.
        ViewUtils.setMargins$default(view, null, 0, null, null, 13);
        return n_2.a;
    }
}
