package app.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies a child view built in code for its parent (prepareView), under the name the banner
 * views call it by.
 */
public final class ChildViewHelper {
    private ChildViewHelper() {
    }

    public static void prepareChild(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        PrepareViewKt.prepareView(view, parent, params);
    }
}
