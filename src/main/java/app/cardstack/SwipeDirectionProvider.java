package app.cardstack;

/**
 * Supplies the direction that CardStackSmoothScroller turns into horizontal and vertical offsets.
 */
public interface SwipeDirectionProvider
{
    hc.c_2 getDirection();
}
