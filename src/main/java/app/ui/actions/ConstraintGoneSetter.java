/*
 * Function5 action, of the shape ConstraintSetToggle runs, that switches constrained height off
 * for the first view, the flag ConstraintEndMarginSetter and ConstraintMarginStartSetter switch
 * on; stored heightMin and heightMax values are not touched.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ConstraintGoneSetter extends Lambda implements Function5 {
    public static final ConstraintGoneSetter instance = new ConstraintGoneSetter();
    /** The same instance, for callers that name it INSTANCE. */
    public static final ConstraintGoneSetter INSTANCE = instance;

    public ConstraintGoneSetter() {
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
        constraintSet.constrainedHeight(base.getId(), false);

        return Unit.INSTANCE;
    }
}
