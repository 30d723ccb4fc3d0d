/*
 * Holds either a text label or an anchor view; each constructor sets one and leaves the other
 * null.
 */
package app.dispatch;

import android.view.View;

public final class NavigationTarget {

    public final String label;
    public final View anchorView;

    public NavigationTarget(String str) {
        this.label = str;
        this.anchorView = null;
    }

    public NavigationTarget(View view) {
        this.label = null;
        this.anchorView = view;
    }
}
