package app.media.cards;

public final class ItemsChangedHandler extends de.h_2 implements ce.p_2 {

    public static final ItemsChangedHandler instance = new ItemsChangedHandler();

    public ItemsChangedHandler() {
        super(2);
    }

    // Reloads the bound presenter whenever the observed item count changes.
    @Override
    public Object g(final Object receiver, final Object value) {
        final ContentGrid grid = (ContentGrid) receiver;
        final Integer count = (Integer) value;
        // Runs on every emission whatever the count. With no presenter bound it does nothing.
        pe.f_2.h(grid, "$this$subscribeWeak");
        if (grid.presenter != null) {
            grid.presenter.reset();
        }

        return rd.n_2.a;
    }

}
