package app.view2;

import android.view.View;

/** Colour resources resolved in a view's context. */
public final class ViewColors {
    private ViewColors() {
    }

    public static int resolveColor(View view, int id) {
        return app.view.ViewUtilsKotlin.getColorCompat(view.getContext(), id);
    }
}
