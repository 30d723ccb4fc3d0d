/*
 * Static helpers that keep no state, so they can be called in any order. Most forward to
 * app.view.ViewUtilsKotlin or views.ViewUtils, but setBackgroundTint works on the view directly.
 */
package views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import app.drawable.Orientation;

/**
 * app.view's view helpers under the names the media play card and banner call them by.
 */
public final class ViewExtensions {
    /**
     * Private, so the class is never instantiated.
     */
    private ViewExtensions() {
    }

    public static int getColorCompat(Context context, int id) {
        return app.view.ViewUtilsKotlin.getColorCompat(context, id);
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        return app.view.ViewUtilsKotlin.getDrawableCompat(context, id);
    }

    public static void setBackgroundCornerRadius(View view, float dp) {
        app.view.ViewUtilsKotlin.setBackgroundCornerRadius(view, dp);
    }

    /** Tints the view's background with one colour. */
    public static void setBackgroundTint(View view, int color) {
        // ColorStateList.valueOf gives the same colour for every state, so pressed or disabled
        // states get the same tint; it replaces any earlier tint list.
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Goes through views.ViewUtils, which sets the axis with app.view.ViewUtils.applyOrientation.
     */
    public static void setOrientationAndDividers(LinearLayout layout, Orientation orientation) {
        ViewUtils.setOrientationAndDividers(layout, orientation);
    }

    public static void applyDividers(LinearLayout layout, int dividerSize) {
        ViewUtils.applyDividers(layout, dividerSize);
    }
}
