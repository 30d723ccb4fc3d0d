/*
 * Lets an implementer expose one view and send it back to the top, reporting whether any scrolling
 * was needed. RecyclerView and ScrollView scroll smoothly, and any other view jumps at once.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollableView {

    public static final class ScrollHelper {
        /**
         * Returns false when the view is already at the top and true once a scroll has been
         * started.
         */
        public static boolean scrollToTop(ScrollableView $this) {
            View it = $this.getScrollableView();
            if (it instanceof RecyclerView) {
                // A RecyclerView scrolls its children rather than itself, so its position is read
                // from computeVerticalScrollOffset and not from getScrollY.
                if (((RecyclerView) it).computeVerticalScrollOffset() == 0) {
                    return false;
                }
                ((RecyclerView) it).smoothScrollToPosition(0);
                return true;
            } else if (it instanceof ScrollView) {
                if (((ScrollView) it).getScrollY() == 0) {
                    return false;
                }
                ((ScrollView) it).smoothScrollTo(0, 0);
                return true;
            } else if (it.getScrollY() == 0) {
                return false;
            } else {
                $this.getScrollableView().scrollTo(0, 0);
                return true;
            }
        }
    }

    /**
     * This call performs the scroll as well as reporting whether one was needed.
     */
    default boolean canScrollUp() { return ScrollHelper.scrollToTop(this); }

    View getScrollableView();
}
