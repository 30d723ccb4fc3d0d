/*
 * Runnable that CollapsibleViewHolder.animateCollapse posts to decide the card's expanded state
 * and animate its height. It measures the content wrapper at its current width with no height
 * limit and uses the image's height as the collapsed height. When expanded, it adds the content's
 * height plus its bottom margin. It publishes the state to expandedState and animates the card
 * from its current height to the target through ViewHeightUpdater.
 */
package ui.collapsible;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.PercentageCropImageView;

import anim.ViewHeightUpdater;

public final class CollapseAnimator implements Runnable {
    public final Boolean $contentExpanded;
    public final CardView $wrapperCardView;
    public final LinearLayout $wrapperLayout;
    public final CollapsibleViewHolder this$0;
    public final boolean $animated;

    public CollapseAnimator(LinearLayout linearLayout, CollapsibleViewHolder collapsibleViewHolder, Boolean bool, CardView cardView, boolean z) {
        this.$wrapperLayout = linearLayout;
        this.this$0 = collapsibleViewHolder;
        this.$contentExpanded = bool;
        this.$wrapperCardView = cardView;
        this.$animated = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        LinearLayout linearLayout = this.$wrapperLayout;
        CollapsibleViewHolder collapsibleViewHolder = this.this$0;
        Boolean bool = this.$contentExpanded;
        CardView cardView = this.$wrapperCardView;
        boolean z = this.$animated;
        // 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED. The wrapper is therefore
        // measured at its exact width with no height limit, which gives its full natural height.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(linearLayout.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        PercentageCropImageView percentageCropImageView = (PercentageCropImageView) collapsibleViewHolder.itemView.findViewById(R.id.collapsibleItemContentImageView);
        // A missing image view gives a collapsed height of 0.
        int height = percentageCropImageView == null ? 0 : percentageCropImageView.getHeight();
        int measuredHeight = linearLayout.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        int i = marginLayoutParams == null ? 0 : marginLayoutParams.bottomMargin;
        // Non-collapsible holders always use isDefaultExpanded. For a collapsible holder, a null
        // bool expands only when the card's height equals the image height, which means it is
        // currently collapsed. Null therefore works as a toggle, and a non-null bool forces that
        // state.
        boolean isExpanded = collapsibleViewHolder.isCollapsible() ? bool == null ? cardView.getHeight() == height : bool.booleanValue() : collapsibleViewHolder.isDefaultExpanded();
        // The new state is published before the target height is computed, because the height
        // calculation below reads it back from expandedState.
        collapsibleViewHolder.expandedState.accept(Boolean.valueOf(isExpanded));
        int height2 = cardView.getHeight();
        if (Boolean.TRUE.equals(collapsibleViewHolder.expandedState.getValue())) {
            // Example: an image of 200, content of 300 and a bottom margin of 16 give an expanded
            // target of 516; collapsed, the target stays at 200.
            height += measuredHeight + i;
        }
        // When not animated the duration is 0, so the height jumps to the target, although it
        // still goes through the same animator and listener.
        long j = z ? 400L : 0L;
        ValueAnimator duration = ValueAnimator.ofInt(height2, height).setDuration(j);
        duration.addUpdateListener(new ViewHeightUpdater(cardView, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(duration);
        animatorSet.start();
    }
}
