/*
 * A stateless five-argument function, shared through INSTANCE, that removes the base view's bottom
 * constraint from a ConstraintSet. constrainBottomTo uses it as the undo step of its
 * ConstraintSetToggle, paired with ConnectBottomLambda. The target view, the layout and the fifth
 * value are accepted only to fit the Function5 shape, and none of them is read.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearBottomConnection extends Lambda implements Function5 {
    public static final ClearBottomConnection INSTANCE = new ClearBottomConnection();

    public ClearBottomConnection() {
        super(5);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
        ConstraintSet constraintSet = (ConstraintSet) o;
        View view = (View) o1;
        View view2 = (View) o2;
        ConstraintLayout constraintLayout = (ConstraintLayout) o3;
        Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(view2, "v");
        Intrinsics.checkNotNullParameter(constraintLayout, "c");
        // Side 4 is ConstraintSet.BOTTOM, the same side that ConnectBottomLambda connects.
        // Clearing it removes only that link and leaves the view's other constraints in place.
        constraintSet.clear(view.getId(), 4);
        return Unit.INSTANCE;
    }
}
