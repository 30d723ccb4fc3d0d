package app.ui.actions;

import android.view.View;

/**
 * A container that takes its children through onView (StackView arranges them in a row or column)
 * instead of ViewGroup.addView. Callers name the adding call addChild, addChildView or addSubview.
 */
public interface ViewContainer {
    void onView(View view);

    default void addChild(View view) {
        onView(view);
    }

    default void addChildView(View view) {
        onView(view);
    }

    default void addSubview(View view) {
        onView(view);
    }
}
