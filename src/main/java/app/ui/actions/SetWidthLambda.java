package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import ce.p_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetWidthLambda extends h_2 implements p_2 {

    public final int width;

    public SetWidthLambda(int i) {
        super(2);
        this.width = i;
    }

    @Override
    public Object g(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        f_2.h(view, "b");
        // The width comes from the constructor, not from the call's int. The params are set back
        // so the view picks up the change.
        ViewGroup.LayoutParams ensureLayoutParams = ViewUtils.ensureLayoutParams(view);
        ensureLayoutParams.width = this.width;
        view.setLayoutParams(ensureLayoutParams);
        return n_2.a;
    }
}
