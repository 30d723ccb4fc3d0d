/*
 * Function2 action, of the shape ViewToggle runs, that passes the view and the constructor's fixed
 * value, with no dp conversion, to ViewUtils.applyMaxHeight, whatever integer the call supplies.
 */
package app.ui.actions;

import android.view.View;

import app.view2.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewValueSetter extends Lambda implements Function2 {
    public final int value;

    public ViewValueSetter(int value) {
        super(2);
        this.value = value;
    }

    @Override
    public Object invoke(Object b, Object px) {
        View base = (View)b;
        ((Number)px).intValue();
        ViewUtils.applyMaxHeight(base, this.value);

        return Unit.INSTANCE;
    }
}
