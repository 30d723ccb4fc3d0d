package app.util;

import android.view.View;

import app.drawable.DagoFont;

/** The app's text styles (text.AppUtils) under the name the service rows use. */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static DagoFont createBoldTextStyleForView(View view, float size) {
        return text.AppUtils.createBoldTextStyleForView(view, size);
    }

    public static DagoFont createMediumTextStyleForView(View view, float size) {
        return text.AppUtils.createMediumTextStyleForView(view, size);
    }
}
