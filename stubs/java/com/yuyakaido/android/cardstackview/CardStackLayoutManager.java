// Stand-in for card-stack-view's CardStackLayoutManager (see CardStackView): lays out the top card and the
// ones behind it, each filling the view, and keeps the top position. A swipe moves the top on at once (no
// animation); the listener hears of it as from the real one: onCardDisappeared(top view, top position) at
// once, then, posted on the main looper, onCardSwiped(direction) and onCardAppeared(new top view, position).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    /**
     * swipeThreshold, maxDegree, directions, the two scroll flags, rewindAnimationSetting and
     * overlayInterpolator are only stored by this stub, while the library reads them as a card is
     * dragged or animated.
     */
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    private Interpolator overlayInterpolator = new LinearInterpolator();

    private int topPosition;

    public CardStackLayoutManager(Context context) {
        this(context, CardStackListener.DEFAULT);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int end = Math.min(topPosition + visibleCount, count);
        float density = context.getResources().getDisplayMetrics().density;
        // The card furthest back is added first, so the top card is drawn last.
        for (int position = end - 1; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = 1.0f - depth * (1.0f - scaleInterval);
            float shift = depth * translationInterval * density;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Rotation is always reset to zero, as no drag here tilts a card toward maxDegree as
            // the library does.
            child.setRotation(0f);
            child.setTranslationX(stackFrom == StackFrom.Left || stackFrom == StackFrom.TopAndLeft
                    || stackFrom == StackFrom.BottomAndLeft ? -shift
                    : stackFrom == StackFrom.Right || stackFrom == StackFrom.TopAndRight
                    || stackFrom == StackFrom.BottomAndRight ? shift : 0f);
            child.setTranslationY(stackFrom == StackFrom.Top || stackFrom == StackFrom.TopAndLeft
                    || stackFrom == StackFrom.TopAndRight ? -shift
                    : stackFrom == StackFrom.Bottom || stackFrom == StackFrom.BottomAndLeft
                    || stackFrom == StackFrom.BottomAndRight ? shift : 0f);
        }
    }

    /** No drag here: cards move only by swipe()/rewind()/scrollToPosition(). */
    @Override
    public boolean canScrollHorizontally() {
        // Always false, whatever setCanScrollHorizontal and the swipeable method say, whereas the
        // library's manager returns true when manual swiping and horizontal scrolling are both
        // allowed, so a user can drag the card.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            topPosition = position;
            requestLayout();
        }
    }

    /** A position after the top swipes the top card; one before it brings the previous card back. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (swipeableMethod != SwipeableMethod.AutomaticAndManual && swipeableMethod != SwipeableMethod.Automatic) {
            return;
        }
        int count = getItemCount();
        if (topPosition < position && position < count) {
            View top = getTopView();
            final int swiped = topPosition;
            listener.onCardDisappeared(top, swiped);
            // Only the setting's direction is used here; its duration and interpolator are ignored
            // because the top moves at once, where the library animates the card off screen.
            final Direction direction = swipeAnimationSetting.getDirection();
            topPosition = swiped + 1;
            requestLayout();
            handler.post(() -> {
                listener.onCardSwiped(direction);
                View next = getTopView();
                if (next != null) {
                    listener.onCardAppeared(next, topPosition);
                }
            });
        } else if (position >= 0 && position < topPosition && topPosition > 0) {
            topPosition--;
            requestLayout();
            handler.post(() -> {
                listener.onCardRewound();
                View next = getTopView();
                if (next != null) {
                    listener.onCardAppeared(next, topPosition);
                }
            });
        }
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0.0f) {
            throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        }
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval < 0.0f) {
            throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        }
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        if (swipeThreshold < 0.0f || 1.0f < swipeThreshold) {
            throw new IllegalArgumentException("SwipeThreshold must be 0.0f to 1.0f.");
        }
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        if (maxDegree < -360.0f || 360.0f < maxDegree) {
            throw new IllegalArgumentException("MaxDegree must be -360.0f to 360.0f");
        }
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }
}
