package app.cardstack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * Default stack configuration. Fields are public and mutable; CardStackSnapHelper replaces
 * swipeAnimationSetting at runtime.
 */
public class CardStackSetting
{
    public boolean canScrollHorizontal;
    public boolean canScrollVertical;
    public List<hc.c_2> directions;
    public float maxDegree;
    public Interpolator overlayInterpolator;
    public hc.e_2 reverseSwipeAnimationSetting;
    public float scaleInterval;
    public hc.f_2 swipeAnimationSetting;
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
        // CardStackSnapHelper treats a slow drag as a swipe only when it exceeds this fraction of
        // the card's width or height.
        this.swipeThreshold = 0.3f;
        this.maxDegree = 20.0f;
        this.directions = hc.c_2.z;
        this.canScrollHorizontal = true;
        this.canScrollVertical = true;
        this.swipeDirection = 1;
        // Swipe and rewind animations both use 200 as their second argument; they differ in
        // direction and interpolator.
        this.swipeAnimationSetting = new hc.f_2(hc.c_2.Right, 200, new AccelerateInterpolator(), null);
        this.reverseSwipeAnimationSetting = new hc.e_2(hc.c_2.Bottom, 200, new DecelerateInterpolator(), null);
        this.overlayInterpolator = new LinearInterpolator();
    }
}
