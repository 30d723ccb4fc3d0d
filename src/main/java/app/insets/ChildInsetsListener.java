package app.insets;

import android.graphics.Rect;
import android.view.View;

import k0.d0_2;
import k0.m_2;
import k0.v_2;

/**
 * Sets the inset each side reports as the smallest value any child reported for it. The Rect is
 * reused across calls and overwritten on each one.
 */
public class ChildInsetsListener implements m_2 {
    public final Rect childInsets;
    public final InsetsContainer parent;

    public ChildInsetsListener(InsetsContainer container) {
        this.parent = container;
        this.childInsets = new Rect();
    }

    @Override
    public d0_2 a(View view, d0_2 insets) {
        d0_2 applied = v_2.q(view, insets);
        // When applied.g() holds, the result is returned unchanged and no child is visited.
        if (applied.g()) {
            return applied;
        }
        Rect rect = this.childInsets;
        rect.left = applied.c();
        rect.top = applied.e();
        rect.right = applied.d();
        rect.bottom = applied.b();
        int childCount = this.parent.getChildCount();
        // Dispatch to every child and keep the smallest inset reported on each side.
        for (int i = 0; i < childCount; i++) {
            d0_2 childResult = v_2.e(this.parent.getChildAt(i), applied);
            // Example: applied left is 24 and two children report 24 and 0, so left becomes 0.
            rect.left = Math.min(childResult.c(), rect.left);
            rect.top = Math.min(childResult.e(), rect.top);
            rect.right = Math.min(childResult.d(), rect.right);
            rect.bottom = Math.min(childResult.b(), rect.bottom);
        }
        return applied.h(rect.left, rect.top, rect.right, rect.bottom);
    }
}
