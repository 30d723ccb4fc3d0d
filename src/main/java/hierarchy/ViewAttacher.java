package hierarchy;

import android.view.View;
import android.view.ViewGroup;

/**
 * Readies a view built in code for its parent (app.view.prepareView), under the name the media play
 * card and banner call it by.
 */
public final class ViewAttacher {
    private ViewAttacher() {
    }

    public static void attachTo(View view, ViewGroup parent, ViewGroup.LayoutParams params) {
        app.view.PrepareViewKt.prepareView(view, parent, params);
    }
}
