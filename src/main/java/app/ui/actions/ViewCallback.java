package app.ui.actions;

import android.view.View;

/**
 * Single-method callback taking a View, so it can be written as a lambda.
 * StackView takes its children through it: it is the ViewContainer of every name callers use.
 */
public interface ViewCallback extends ViewContainer, ChildHost, SubviewHost, SubviewContainer, ChildViewContainer, app.layout.ViewContainer, app.layout.ChildHost {
    void onView(View view);
}
