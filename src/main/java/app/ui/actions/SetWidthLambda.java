package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Gives a view a fixed layout width, fixed when the object is built, and reapplies its layout
 * params.
 */
public final class SetWidthLambda extends Lambda implements Function2 {

    public final int width;

    public SetWidthLambda(int i) {
        super(2);
        this.width = i;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        // The width is written into the params object and then handed back through
        // setLayoutParams. That call requests a new layout pass, which a field write alone would
        // not trigger.
        ViewGroup.LayoutParams ensureLayoutParams = ViewUtils.ensureLayoutParams(view);
        // Besides a pixel width, LayoutParams also accepts -1 for MATCH_PARENT and -2 for
        // WRAP_CONTENT here.
        ensureLayoutParams.width = this.width;
        view.setLayoutParams(ensureLayoutParams);
        return Unit.INSTANCE;
    }
}
