package callbacks;

import android.view.View;

public final class ConstraintSetViewLambda extends de.h_2 implements ce.s_2 {
    public static final ConstraintSetViewLambda INSTANCE = new ConstraintSetViewLambda();

    @Override
    public Object h(Object receiver, Object first, Object second, Object third, Object fourth) {
        androidx.constraintlayout.widget.b_2 constraints = (androidx.constraintlayout.widget.b_2) receiver;
        View view = (View) first;
        constraints.i(view.getId(), false);
        return rd.n_2.a;
    }

    public ConstraintSetViewLambda() {
        super(5);
    }
}
