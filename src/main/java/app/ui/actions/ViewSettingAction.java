/*
 * Passes the value argument, unconverted, as the first value to app.view.ViewUtils.setMargins,
 * with null for the other three. A value of 0 does what the reset action does.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewSettingAction extends Lambda implements Function2 {
    public static final ViewSettingAction INSTANCE = new ViewSettingAction();

    public ViewSettingAction() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int px = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewUtils.setMargins(view, px, null, null, null);
        return Unit.INSTANCE;
    }
}
