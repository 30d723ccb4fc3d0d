/*
 * A NestedScrollView whose scrolling can be switched off at runtime through setScrollingEnabled;
 * it starts enabled.
 */
package app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollLockView extends androidx.core.widget.NestedScrollView {

    public boolean scrollingEnabled;

    public ScrollLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is disabled, this never intercepts, so touches go straight to the
        // children instead of being claimed as a scroll.
        return this.scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event, or any action other than ACTION_DOWN, always reaches the superclass.
        // Returning false for ACTION_DOWN means this view is not sent the rest of that gesture.
        Integer num = null;
        if (event != null)
            num = Integer.valueOf(event.getAction());
        // Only a press that starts a gesture is blocked while scrolling is disabled.
        return num == null
                || num.intValue() != MotionEvent.ACTION_DOWN
                ? super.onTouchEvent(event)
                : this.scrollingEnabled && super.onTouchEvent(event);
    }

    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
