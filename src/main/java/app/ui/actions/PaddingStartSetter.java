/*
 * Function2 action, of the shape ViewToggle runs, that passes the view and AppUtils.dpToPixels of
 * the integer argument to ViewUtils.applyMaxHeight; one shared instance serves every caller since
 * it keeps no state.
 */
package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import app.view2.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaddingStartSetter extends Lambda implements Function2 {
    public static final PaddingStartSetter instance = new PaddingStartSetter();

    public PaddingStartSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object b, Object value) {
        View base = (View)b;
        int px = ((Number)value).intValue();
        ViewUtils.applyMaxHeight(base, AppUtils.dpToPixels(px));

        return Unit.INSTANCE;
    }
}
