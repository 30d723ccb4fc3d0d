package anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator update listener that applies the animated int value to a view; the kind picks which
 * size. Kind 0 (the collapsible rows' card): the height.
 */
public final class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public ViewHeightUpdater(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0: {
                ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
                this.view.setLayoutParams(layoutParams);
                break;
            }
        }
    }
}
