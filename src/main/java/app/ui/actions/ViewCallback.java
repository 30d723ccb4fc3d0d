package app.ui.actions;

import android.view.View;

/**
 * Single-method callback taking a View, so it can be written as a lambda.
 */
public interface ViewCallback {
    void onView(View view);
}
