package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.drawable.Orientation;
import app.view.PrepareViewKt;

/**
 * View helpers under the names some callers use: the preparing of code-built views
 * (app.view.prepareView) and the LinearLayout axis and dividers (app.view.ViewUtils).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void initView(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        PrepareViewKt.prepareView(view, parent, params);
    }

    public static void prepareChild(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        PrepareViewKt.prepareView(view, parent, params);
    }

    public static void applyDividers(LinearLayout layout, int dividerSize) {
        app.view.ViewUtils.applyDividers(layout, dividerSize);
    }

    public static void setOrientationAndDividers(LinearLayout layout, Orientation direction) {
        app.view.ViewUtils.applyOrientation(layout, direction);
    }

    /** prepareView under the name the swipe card readies a child by before adding it. */
    public static void attachTo(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        PrepareViewKt.prepareView(view, parent, params);
    }
}
