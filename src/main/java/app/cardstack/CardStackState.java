/*
 * Mutable state of one card stack, shared through the manager's state field by the observer, snap
 * helper and smooth scroller. It holds the stack's size, the current drag offset dx and dy, a
 * status code, and the top and target positions. getSwipeDirection and getSwipeRatio both derive
 * from dx and dy.
 */
package app.cardstack;

public class CardStackState
{
    public int dx;
    public int dy;
    public int height;
    public int status;
    public float swipeRatio;
    public int targetPosition;
    public int topPosition;
    public int width;
    
    public CardStackState() {
        this.status = 1;
        this.width = 0;
        this.height = 0;
        this.dx = 0;
        this.dy = 0;
        this.topPosition = 0;
        this.targetPosition = -1;
        this.swipeRatio = 0.0f;
    }
    
    /**
     * Rejects the current position, negative positions and anything past itemCount, and allows
     * only status 1. A position equal to itemCount passes, such as 10 with 10 items.
     */
    public boolean canSwipeTo(final int topPosition, final int itemCount) {
        if (topPosition == this.topPosition) {
            return false;
        }
        if (topPosition < 0) {
            return false;
        }
        if (itemCount < topPosition) {
            return false;
        }
        return this.status == 1;
    }
    
    public com.yuyakaido.android.cardstackview.Direction getSwipeDirection() {
        // A tie, including (0, 0), takes the vertical branch, where a dy of 0 gives Bottom.
        if (Math.abs(this.dy) < Math.abs(this.dx)) {
            if (this.dx < 0.0f) {
                return com.yuyakaido.android.cardstackview.Direction.Left;
            }
            return com.yuyakaido.android.cardstackview.Direction.Right;
        }
        else {
            if (this.dy < 0.0f) {
                return com.yuyakaido.android.cardstackview.Direction.Top;
            }
            return com.yuyakaido.android.cardstackview.Direction.Bottom;
        }
    }
    
    public float getSwipeRatio() {
        final int absDx = Math.abs(this.dx);
        final int absDy = Math.abs(this.dy);
        float distance;
        int size;
        if (absDx < absDy) {
            distance = absDy;
            size = this.height;
        }
        else {
            distance = absDx;
            size = this.width;
        }
        // Example: dx 270 on width 1080 gives 270 / 540 = 0.5, and a drag past half the size caps
        // at 1. Ties use the width.
        return Math.min(distance / (size / 2.0f), 1.0f);
    }
}
