/*
 * Runs the animated scroll for one top-card gesture, with scrollType choosing its kind. f() sets
 * the target translation, duration and interpolator from the manager's CardStackSetting. d() sets
 * state.status and may notify the listener, and e() calls the listener's cancel or rewind
 * callbacks. c() compares scrollType directly with 2, while d(), e() and f() branch on the value
 * EnumOrdinals.ordinal gives for it. Both offset helpers read state.width and state.height.
 */
package app.cardstack;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import enums.EnumOrdinals;

public class CardStackSmoothScroller extends RecyclerView.w_2 {
    public CardStackLayoutManager manager;
    public int scrollType;
    
    public CardStackSmoothScroller(final int scrollType, final CardStackLayoutManager manager) {
        this.scrollType = scrollType;
        this.manager = manager;
    }
    
    /**
     * Direction ordinal 0 yields -2 × width, ordinal 1 yields 2 × width, and any other ordinal
     * yields 0. With width 1080, ordinal 1 gives 2160; callers negate the result.
     */
    public final int getHorizontalOffset(final SwipeDirectionProvider swipeDirectionProvider) {
        final CardStackState state = this.manager.state;
        final int ordinal = swipeDirectionProvider.getDirection().ordinal();
        int offset = 0;
        int width;
        if (ordinal != 0) {
            if (ordinal != 1) {
                return offset;
            }
            width = state.width;
        }
        else {
            width = -state.width;
        }
        offset = width * 2;
        return offset;
    }
    
    /**
     * Ordinals 0 and 1 give a quarter of the height by integer division, so 1920 gives 480.
     * Ordinal 2 gives -2 × height, ordinal 3 gives 2 × height, and any other ordinal gives 0.
     */
    public final int getVerticalOffset(final SwipeDirectionProvider swipeDirectionProvider) {
        final CardStackState state = this.manager.state;
        final int ordinal = swipeDirectionProvider.getDirection().ordinal();
        int offset;
        if (ordinal != 0 && ordinal != 1) {
            int height;
            if (ordinal != 2) {
                if (ordinal != 3) {
                    return 0;
                }
                height = state.height;
            }
            else {
                height = -state.height;
            }
            offset = height * 2;
        }
        else {
            offset = state.height / 4;
        }
        return offset;
    }
    
    @Override
    public void c(final int dx, final int dy, final RecyclerView.x x, final RecyclerView.w_2.a_2 action) {
        // Only scroll type 2 acts here. It passes the negated offsets of the rewind setting's
        // direction, with that setting's duration and interpolator.
        if (this.scrollType != 2) {
            return;
        }
        final com.yuyakaido.android.cardstackview.RewindAnimationSetting reverseSwipeAnimationSetting = this.manager.setting.reverseSwipeAnimationSetting;
        action.b(-this.getHorizontalOffset(reverseSwipeAnimationSetting), -this.getVerticalOffset(reverseSwipeAnimationSetting), reverseSwipeAnimationSetting.duration, reverseSwipeAnimationSetting.interpolator);
    }
    
    @Override
    public void d() {
        final CardStackLayoutManager manager = this.manager;
        final com.yuyakaido.android.cardstackview.CardStackListener listener = manager.listener;
        final CardStackState state = manager.state;
        // Ordinals 0 and 2 set status 4 and 6, then pass the top view and topPosition to
        // listener.i. Ordinals 1 and 3 set status 3 and return before the listener call, and any
        // other ordinal changes nothing.
        final int ordinal = EnumOrdinals.ordinal(this.scrollType);
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        return;
                    }
                    state.status = 3;
                    return;
                }
                state.status = 6;
            }
            else {
                state.status = 3;
                return;
            }
        }
        else {
            state.status = 4;
        }
        listener.i(this.manager.getTopView(), this.manager.state.topPosition);
    }
    
    @Override
    public void e() {
        final com.yuyakaido.android.cardstackview.CardStackListener listener = this.manager.listener;
        // Ordinal 1 calls onCardRewound and then listener.d with the top view and topPosition.
        // Ordinal 3 calls onCardCanceled, and other ordinals do nothing.
        final int ordinal = EnumOrdinals.ordinal(this.scrollType);
        if (ordinal != 1) {
            if (ordinal == 3) {
                listener.onCardCanceled();
            }
        }
        else {
            listener.onCardRewound();
            listener.d(this.manager.getTopView(), this.manager.state.topPosition);
        }
    }
    
    @Override
    public void f(final View view, final RecyclerView.x x, final RecyclerView.w_2.a_2 action) {
        // The int casts truncate fractional translations toward zero, so 12.7 becomes 12.
        int dx = (int)view.getTranslationX();
        int dy = (int)view.getTranslationY();
        final int ordinal = EnumOrdinals.ordinal(this.scrollType);
        if (ordinal != 0) {
            int duration;
            Interpolator interpolator;
            if (ordinal != 1) {
                // Ordinal 2 reverses the current translation and multiplies it by ten, using the
                // swipe timing. A translation of (30, -12) becomes (-300, 120).
                if (ordinal == 2) {
                    dx = -dx * 10;
                    dy = -dy * 10;
                    final com.yuyakaido.android.cardstackview.SwipeAnimationSetting swipeAnimationSetting = this.manager.setting.swipeAnimationSetting;
                    duration = swipeAnimationSetting.duration;
                    interpolator = swipeAnimationSetting.interpolator;
                }
                else {
                    if (ordinal != 3) {
                        return;
                    }
                    final com.yuyakaido.android.cardstackview.RewindAnimationSetting reverseSwipeAnimationSetting = this.manager.setting.reverseSwipeAnimationSetting;
                    duration = reverseSwipeAnimationSetting.duration;
                    interpolator = reverseSwipeAnimationSetting.interpolator;
                }
            }
            else {
                // Ordinal 1, like ordinal 3, passes the current translation unchanged and takes
                // only the rewind duration and interpolator.
                final com.yuyakaido.android.cardstackview.RewindAnimationSetting reverseSwipeAnimationSetting2 = this.manager.setting.reverseSwipeAnimationSetting;
                duration = reverseSwipeAnimationSetting2.duration;
                interpolator = reverseSwipeAnimationSetting2.interpolator;
            }
            action.b(dx, dy, duration, interpolator);
        }
        else {
            // Ordinal 0 targets the negated offsets of the swipe setting's direction instead of
            // the current translation.
            final com.yuyakaido.android.cardstackview.SwipeAnimationSetting swipeAnimationSetting = this.manager.setting.swipeAnimationSetting;
            action.b(-this.getHorizontalOffset(swipeAnimationSetting), -this.getVerticalOffset(swipeAnimationSetting), swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }
}
