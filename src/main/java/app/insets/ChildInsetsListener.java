/*
 * Applies window insets to a ViewPager and then gives the same insets to each of its pages, so a
 * page is not affected by what another page consumes. The pager handles the insets first. Each
 * child then receives the pager's result. The returned insets report, per side, the smallest value
 * that the pager or any child left. The result is built in the shared childInsets rect, which is
 * overwritten on every call.
 */
package app.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public class ChildInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect childInsets;
    public final androidx.viewpager.widget.ViewPager parent;

    public ChildInsetsListener(androidx.viewpager.widget.ViewPager container) {
        this.parent = container;
        this.childInsets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Lets the pager apply the insets to itself first; if it consumes them, the children get
        // nothing.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = this.childInsets;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = this.parent.getChildCount();
        // Dispatch to every child and keep the smallest inset reported on each side.
        for (int i = 0; i < childCount; i++) {
            // Every child gets the pager's result, not the previous child's output, so children
            // don't change each other's input.
            WindowInsetsCompat childResult = ViewCompat.dispatchApplyWindowInsets(this.parent.getChildAt(i), applied);
            rect.left = Math.min(childResult.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childResult.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childResult.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childResult.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Example: the pager leaves top 50 and the two children return top 50 and 0, so the
        // reported top is 0.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
