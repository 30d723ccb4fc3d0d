/*
 * Decides, when a drag or fling on the top card ends, whether the card completes its swipe or gets
 * scroll type 4, and builds a CardStackSmoothScroller for that choice. findTargetSnapPosition
 * stores the absolute fling velocities that calculateDistanceToFinalSnap reads later. findSnapView
 * offers the top card only while it is moved from rest. calculateDistanceToFinalSnap always
 * returns a zero distance and does its work through the scroller it passes to Q0.
 */
package app.cardstack;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

public class CardStackSnapHelper extends SnapHelper
{
    /**
     * Both stay 0 until findTargetSnapPosition records a fling, so a plain drag falls in the
     * slowest bucket.
     */
    public int velocityX;
    public int velocityY;
    
    public CardStackSnapHelper() {
        this.velocityX = 0;
        this.velocityY = 0;
    }
    
    @Override
    public int[] calculateDistanceToFinalSnap(final RecyclerView.m_2 layoutManager, final View view) {
        if (layoutManager instanceof CardStackLayoutManager) {
            final CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager)layoutManager;
            // Nothing is scheduled when the top position has no view or the card sits at
            // translation (0, 0).
            if (cardStackLayoutManager.t(cardStackLayoutManager.state.topPosition) != null) {
                final int dx = (int)view.getTranslationX();
                final int dy = (int)view.getTranslationY();
                if (dx != 0 || dy != 0) {
                    final CardStackSetting s = cardStackLayoutManager.setting;
                    final float ratioX = (float)Math.abs(dx) / view.getWidth();
                    final float ratioY = (float)Math.abs(dy) / view.getHeight();
                    final int velocityX = this.velocityX;
                    int velocity = this.velocityY;
                    // The larger absolute velocity picks the bucket: 6200 gives 1, 3000 gives 2
                    // and 800 gives 3.
                    if (velocityX >= velocity) {
                        velocity = velocityX;
                    }
                    // 3 = slow, 2 = normal, 1 = fast
                    int speed;
                    if (velocity < 1000) {
                        speed = 3;
                    }
                    else if (velocity < 5000) {
                        speed = 2;
                    }
                    else {
                        speed = 1;
                    }
                    int scrollType;
                    final float swipeThreshold;
                    // Bucket 1 always goes on to the direction check. Slower drags need either
                    // ratio above swipeThreshold. For example, a 250-pixel drag on a 1000-pixel
                    // card gives 0.25, which gets type 4 with threshold 0.3.
                    if (speed != 1 && !((swipeThreshold = s.swipeThreshold) < ratioX) && !(swipeThreshold < ratioY)) {
                        scrollType = 4;
                    }
                    else {
                        final CardStackState t = cardStackLayoutManager.state;
                        // A drag past the threshold in a direction missing from s.directions also
                        // gets type 4, and leaves targetPosition and the velocities untouched.
                        if (s.directions.contains(t.getSwipeDirection())) {
                            // The target becomes the next card, so top 4 gives 5.
                            t.targetPosition = t.topPosition + 1;
                            final com.yuyakaido.android.cardstackview.Direction defaultDirection = com.yuyakaido.android.cardstackview.Direction.Right;
                            new AccelerateInterpolator();
                            final com.yuyakaido.android.cardstackview.SwipeAnimationSetting swipeAnimationSetting = s.swipeAnimationSetting;
                            // Keeps direction and interpolator but sets the second field from the
                            // velocity. Velocities are cleared so a later drag does not reuse this
                            // fling.
                            cardStackLayoutManager.setting.swipeAnimationSetting = new com.yuyakaido.android.cardstackview.SwipeAnimationSetting(swipeAnimationSetting.direction, com.yuyakaido.android.cardstackview.Duration.fromVelocity(velocity), swipeAnimationSetting.interpolator, null);
                            this.velocityX = 0;
                            this.velocityY = 0;
                            scrollType = 3;
                        }
                        else {
                            scrollType = 4;
                        }
                    }
                    final CardStackSmoothScroller scroller = new CardStackSmoothScroller(scrollType, cardStackLayoutManager);
                    scroller.a = cardStackLayoutManager.state.topPosition;
                    cardStackLayoutManager.Q0(scroller);
                }
            }
        }
        return new int[2];
    }
    
    @Override
    public View findSnapView(final RecyclerView.m_2 layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            final CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager)layoutManager;
            final View view = cardStackLayoutManager.t(cardStackLayoutManager.state.topPosition);
            if (view != null) {
                final int dx = (int)view.getTranslationX();
                final int dy = (int)view.getTranslationY();
                // An untranslated top card returns null, so no snap starts for it.
                if (dx == 0 && dy == 0) {
                    return null;
                }
                return view;
            }
        }
        return null;
    }
    
    @Override
    public int findTargetSnapPosition(final RecyclerView.m_2 layoutManager, final int velocityX, final int velocityY) {
        // Velocities are stored as absolute values, so -3000 and 3000 fall in the same bucket.
        this.velocityX = Math.abs(velocityX);
        this.velocityY = Math.abs(velocityY);
        if (layoutManager instanceof CardStackLayoutManager) {
            return ((CardStackLayoutManager)layoutManager).state.topPosition;
        }
        // Any other layout manager gets -1.
        return -1;
    }
}
