package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.drawable.DagoFont;

/**
 * Colours, drawables and text styles for the views built in code, under the name the banner and
 * tab views call them by.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int resolveColor(Context context, int colorRes) {
        return app.view.ViewUtils.getColorCompat(context, colorRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        return app.view.ViewUtils.getDrawableCompat(context, drawableRes);
    }

    /** The bold text style (titles and labels) at the given size. */
    public static DagoFont createTextStyleForView(View view, float size) {
        return AppUtils.createBoldTextStyleForView(view, size);
    }

    public static DagoFont createMediumTextStyleForView(View view, float size) {
        return AppUtils.createMediumTextStyleForView(view, size);
    }
}
