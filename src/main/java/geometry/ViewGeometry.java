package geometry;

import android.view.View;

/**
 * Position helpers for views on screen.
 */
public final class ViewGeometry {
    private ViewGeometry() {
    }

    /**
     * How far the view's top edge lies below the parent's top edge on screen, in pixels (negative
     * when scrolled above it).
     */
    public static float verticalOffset(View view, View parent) {
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        parent.getLocationOnScreen(parentLocation);
        return (float) (viewLocation[1] - parentLocation[1]);
    }
}
