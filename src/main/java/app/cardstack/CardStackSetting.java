/*
 * Holds the tunable options a CardStackLayoutManager reads from its setting field, and the
 * constructor fills them with defaults. The fields are public and mutable. CardStackSnapHelper
 * replaces swipeAnimationSetting when it completes a swipe, and CardStackSmoothScroller reads both
 * animation settings to pick its timing.
 */
package app.cardstack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

public class CardStackSetting
{
    public boolean canScrollHorizontal;
    public boolean canScrollVertical;
    public List<com.yuyakaido.android.cardstackview.Direction> directions;
    public float maxDegree;
    public Interpolator overlayInterpolator;
    public com.yuyakaido.android.cardstackview.RewindAnimationSetting reverseSwipeAnimationSetting;
    public float scaleInterval;
    public com.yuyakaido.android.cardstackview.SwipeAnimationSetting swipeAnimationSetting;
    public int stackFrom;
    public int swipeDirection;
    public float swipeThreshold;
    public float translationInterval;
    public int visibleCount;
    
    public CardStackSetting() {
        this.stackFrom = 1;
        this.visibleCount = 3;
        this.translationInterval = 8.0f;
        this.scaleInterval = 0.95f;
        // CardStackSnapHelper compares this with the card's translation as a fraction of its width
        // or height. A 301-pixel drag on a 1000-pixel-wide card gives 0.301, which passes.
        this.swipeThreshold = 0.3f;
        this.maxDegree = 20.0f;
        // A drag past the threshold whose direction is missing from this list gets scroll type 4
        // rather than a completed swipe.
        this.directions = com.yuyakaido.android.cardstackview.Direction.HORIZONTAL;
        this.canScrollHorizontal = true;
        this.canScrollVertical = true;
        this.swipeDirection = 1;
        this.swipeAnimationSetting = new com.yuyakaido.android.cardstackview.SwipeAnimationSetting(com.yuyakaido.android.cardstackview.Direction.Right, 200, new AccelerateInterpolator(), null);
        this.reverseSwipeAnimationSetting = new com.yuyakaido.android.cardstackview.RewindAnimationSetting(com.yuyakaido.android.cardstackview.Direction.Bottom, 200, new DecelerateInterpolator(), null);
        this.overlayInterpolator = new LinearInterpolator();
    }
}
