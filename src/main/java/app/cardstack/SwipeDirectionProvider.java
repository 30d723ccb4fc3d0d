/*
 * Supplies the Direction from which CardStackSmoothScroller derives its scroll offsets.
 */
package app.cardstack;

public interface SwipeDirectionProvider
{
    com.yuyakaido.android.cardstackview.Direction getDirection();
}
