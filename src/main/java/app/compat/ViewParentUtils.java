package app.compat;

import android.view.View;

/**
 * The view-parent helpers under the name the banner actions call them by.
 */
public final class ViewParentUtils {
    private ViewParentUtils() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewExtensionsKt.removeFromParent(view);
    }
}
