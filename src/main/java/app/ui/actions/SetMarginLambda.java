package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetMarginLambda extends h_2 implements p_2 {
    public static final SetMarginLambda INSTANCE = new SetMarginLambda();

    public SetMarginLambda() {
        super(2);
    }

    @Override
    public Object g(Object p1, Object p2) {
        View view = (View) p1;
        // Unlike ClearMarginLambda, the int argument becomes the margin. It goes in the same slot
        // where that class passes 0.
        int intValue = ((Number) p2).intValue();
        f_2.h(view, "b");
        ViewUtils.setMargins$default(view, null, intValue, null, null, 13);
        return n_2.a;
    }
}
