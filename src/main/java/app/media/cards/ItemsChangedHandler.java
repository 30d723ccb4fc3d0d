/*
 * Callback for the de-duplicated item-state stream that ContentGrid.bindPresenter subscribes
 * weakly. It receives the grid as receiver and ignores the emitted value.
 */
package app.media.cards;

public final class ItemsChangedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * One stateless shared instance serves every grid, since the grid arrives as the receiver.
     */
    public static final ItemsChangedHandler instance = new ItemsChangedHandler();

    public ItemsChangedHandler() {
        super(2);
    }

    // Reloads the bound presenter whenever the observed item count changes.
    @Override
    public Object invoke(final Object receiver, final Object value) {
        final ContentGrid grid = (ContentGrid) receiver;
        final Integer count = (Integer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grid, "$this$subscribeWeak");
        if (grid.presenter != null) {
            grid.presenter.reset();
        }

        return kotlin.Unit.INSTANCE;
    }

}
