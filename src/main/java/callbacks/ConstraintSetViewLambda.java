/*
 * A five-argument function object: invoke casts the receiver to a ConstraintSet and the first
 * argument to a View, then turns off constrained height for that view's id, ignoring the rest.
 */
package callbacks;

import android.view.View;

public final class ConstraintSetViewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public static final ConstraintSetViewLambda INSTANCE = new ConstraintSetViewLambda();

    @Override
    public Object invoke(Object receiver, Object first, Object second, Object third, Object fourth) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) receiver;
        View view = (View) first;
        constraints.constrainedHeight(view.getId(), false);
        return kotlin.Unit.INSTANCE;
    }

    public ConstraintSetViewLambda() {
        super(5);
    }
}
