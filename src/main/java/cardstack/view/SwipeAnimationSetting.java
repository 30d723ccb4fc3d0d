/*
 * Same shape as RewindAnimationSetting: a direction, an int duration and an Interpolator held in
 * final fields, with the direction served through SwipeDirectionProvider.
 */
package cardstack.view;

import android.view.animation.Interpolator;

import app.cardstack.SwipeDirectionProvider;

public class SwipeAnimationSetting implements SwipeDirectionProvider {
    public final Direction direction;
    public final int duration;
    public final Interpolator interpolator;

    @Override // app.cardstack.SwipeDirectionProvider
    public Direction getDirection() {
        return this.direction;
    }

    /**
     * Each argument is stored unchanged, with no validation.
     */
    public SwipeAnimationSetting(Direction direction2, int i, Interpolator interpolator2, SwipeAnimationSetting$Builder builder) {
        this.direction = direction2;
        this.duration = i;
        this.interpolator = interpolator2;
    }
}
