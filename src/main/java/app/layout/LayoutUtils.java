package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.drawable.Orientation;

/**
 * The layout helpers of app.view.ViewUtils under the name the popup and episode views call them
 * by.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Readies a view built in code for its parent (app.view.prepareView). */
    public static void attachToParent(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        app.view.PrepareViewKt.prepareView(view, parent, params);
    }

    /** Margins in dp; the sides whose mask bit is set keep their value. */
    public static void setMargins(View view, Integer left, Integer top, Integer right, Integer bottom, int mask) {
        app.view.ViewUtils.setMargins(view, left, top, right, bottom, mask);
    }

    public static void setOrientationAndDividers(LinearLayout layout, Orientation orientation) {
        app.view.ViewUtils.setOrientationAndDividers(layout, orientation);
    }

    public static void applyDividers(LinearLayout layout, int dividerSize) {
        app.view.ViewUtils.applyDividers(layout, dividerSize);
    }
}
