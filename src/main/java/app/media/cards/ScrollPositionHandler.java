package app.media.cards;

import app.view.ErrorLogger;

public final class ScrollPositionHandler extends de.h_2 implements ce.p_2 {

    public static final ScrollPositionHandler instance = new ScrollPositionHandler();

    public ScrollPositionHandler() {
        super(2);
    }

    @Override
    public Object g(final Object receiver, final Object value) {
        final ContentGrid grid = (ContentGrid) receiver;
        final rd.g_2 positions = (rd.g_2) value;

        pe.f_2.h(grid, "$this$subscribeWeak");
        final int lastVisibleItemPosition = ((Number) positions.v).intValue();

        // Focuses the first item once the reported position reaches the threshold plus four.
        if (lastVisibleItemPosition == (int) ErrorLogger.getThreshold() + 4 && grid.presenter != null) {
            grid.presenter.setItemFocused(0, grid.scrolledDown);
        }

        return rd.n_2.a;
    }

}
