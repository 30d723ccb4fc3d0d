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

    /** The color of the resource id in the context's theme (app.view.ViewUtils.getColorCompat). */
    public static int getColorCompat(android.content.Context context, int id) {
        return app.view.ViewUtilsKotlin.getColorCompat(context, id);
    }

    /** The app's string of the id, "" when the application is not there yet. */
    public static String getStringOrEmpty(int id) {
        return app.view.ViewUtils.getStringOrEmpty(id);
    }

    /** The app's string of the id formatted with args, "" when the application is not there yet. */
    public static String getFormattedString(int id, Object... args) {
        return app.view.ViewUtils.getFormattedString(id, args);
    }

    /** Rounds the view's background corners by dp, keeping its plain color. */
    public static void setBackgroundCornerRadius(View view, float dp) {
        app.view.ViewUtils.setBackgroundCornerRadius(view, dp);
    }

    /** The view's bounds as they change with its layout (app.view.ViewUtils.createStateFlow). */
    public static io.reactivex.Observable<?> createStateFlow(app.binding.Reactive<?> reactive) {
        return app.view.ViewUtils.createStateFlow(reactive);
    }

    /** A consumer that tints the weakly held view's background with each color (or color resource) it gets. */
    public static io.reactivex.functions.Consumer backgroundColor(app.binding.Reactive<?> reactive) {
        return app.view.ViewUtils.createWeakReference(reactive);
    }
}
