/*
 * Function5 action, of the shape ConstraintSetToggle runs, that switches constrained width off for
 * the first view, the flag ConstraintBottomMarginSetter switches on; widthMax is not touched here.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ConstraintVisibilitySetter extends Lambda implements Function5 {
    public static final ConstraintVisibilitySetter instance = new ConstraintVisibilitySetter();
    /** The same instance, for callers that name it INSTANCE. */
    public static final ConstraintVisibilitySetter INSTANCE = instance;

    public ConstraintVisibilitySetter() {
        super(5);
    }

    @Override
    public Object invoke(Object set, Object b, Object v, Object c, Object value) {
        ConstraintSet constraintSet = (ConstraintSet)set;
        View base = (View)b;
        View target = (View)v;
        // Each argument is cast, including the integer, so a wrong argument type throws
        // ClassCastException before any change.
        ConstraintLayout layout = (ConstraintLayout)c;
        ((Number)value).intValue();
        constraintSet.constrainedWidth(base.getId(), false);

        return Unit.INSTANCE;
    }
}
