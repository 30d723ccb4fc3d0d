package app.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies a view built in code for its parent (app.view.prepareView), under the name the filter
 * views call it by.
 */
public final class LayoutAttacher {
    private LayoutAttacher() {
    }

    public static void attachTo(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        app.view.PrepareViewKt.prepareView(view, parent, params);
    }
}
