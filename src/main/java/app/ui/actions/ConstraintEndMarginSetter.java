/*
 * Function5 action, of the shape ConstraintSetToggle runs, that sets a minimum height on the first
 * view: AppUtils.dpToPixels of the integer argument is written to its heightMin and constrained
 * height is switched on.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ConstraintEndMarginSetter extends Lambda implements Function5 {
    /**
     * Shared instance; invoke keeps no state, so one object serves every caller.
     */
    public static final ConstraintEndMarginSetter instance = new ConstraintEndMarginSetter();
    /** The same instance, for callers that name it INSTANCE. */
    public static final ConstraintEndMarginSetter INSTANCE = instance;

    public ConstraintEndMarginSetter() {
        super(5);
    }

    @Override
    public Object invoke(Object set, Object b, Object v, Object c, Object value) {
        ConstraintSet constraintSet = (ConstraintSet)set;
        View base = (View)b;
        View target = (View)v;
        ConstraintLayout layout = (ConstraintLayout)c;
        int px = ((Number)value).intValue();
        // Needs an entry for base's id already in the set, as ConstraintSetToggle's clone of the
        // layout provides.
        constraintSet.getConstraint(base.getId()).layout.heightMin = AppUtils.dpToPixels(px);
        constraintSet.constrainedHeight(base.getId(), true);

        return Unit.INSTANCE;
    }
}
