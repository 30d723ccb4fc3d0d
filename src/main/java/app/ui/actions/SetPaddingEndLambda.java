package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;
import ce.s_2;
import de.h_2;
import pe.f_2;
import rd.n_2;

public final class SetPaddingEndLambda extends h_2 implements s_2 {

    public final int padding;

    public SetPaddingEndLambda(int i) {
        super(5);
        this.padding = i;
    }

    @Override
    public Object h(Object p1, Object p2, Object p3, Object p4, Object p5) {
        b_2 constraintSet = (b_2) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        ((Number) p5).intValue();
        f_2.h(constraintSet, "$this$null");
        f_2.h(view, "b");
        f_2.h(target, "v");
        f_2.h(layout, "c");
        // Only the right padding changes, to the constructor value in pixels. Left, top and bottom
        // are read back from the view so they stay as they were.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), this.padding, view.getPaddingBottom());
        return n_2.a;
    }
}
