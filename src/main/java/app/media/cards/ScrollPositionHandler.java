/*
 * Reacts to scroll-position pairs from the grid's data source, subscribed weakly in the
 * ContentGrid constructor, by asking the presenter to focus its first item.
 */
package app.media.cards;

import app.view.ErrorLogger;

public final class ScrollPositionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ScrollPositionHandler instance = new ScrollPositionHandler();

    public ScrollPositionHandler() {
        super(2);
    }

    @Override
    public Object invoke(final Object receiver, final Object value) {
        final ContentGrid grid = (ContentGrid) receiver;
        final kotlin.Pair positions = (kotlin.Pair) value;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grid, "$this$subscribeWeak");
        // Only the first element of the pair is read.
        final int lastVisibleItemPosition = ((Number) positions.getFirst()).intValue();

        // Focuses the first item once the reported position reaches the threshold plus four.
        if (lastVisibleItemPosition == (int) ErrorLogger.getThreshold() + 4 && grid.presenter != null) {
            // The test is equality. With a threshold of 10, focus fires at position 14 only, not
            // when a jump goes from 13 to 15.
            grid.presenter.setItemFocused(0, grid.scrolledDown);
        }

        return kotlin.Unit.INSTANCE;
    }

}
