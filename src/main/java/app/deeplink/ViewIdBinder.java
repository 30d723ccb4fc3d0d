/*
 * Sets the image view's dimension ratio in a constraint set to the given string and returns the
 * view's id.
 */
package app.deeplink;

import android.widget.ImageView;

public final class ViewIdBinder {
    public static int constrainViewId(ImageView imageView, androidx.constraintlayout.widget.ConstraintSet constraintSet, String id) {
        constraintSet.setDimensionRatio(imageView.getId(), id);
        return imageView.getId();
    }
}
