package shapes;

import android.view.View;

/** Shape helpers of app.view (ViewUtilsKotlin) under the name the filter cells call them by. */
public final class ViewShapes {
    private ViewShapes() {
    }

    /** A background of the view's colour with its corners rounded by dp. */
    public static void setBackgroundCornerRadius(View view, float dp) {
        app.view.ViewUtilsKotlin.setBackgroundCornerRadius(view, dp);
    }
}
