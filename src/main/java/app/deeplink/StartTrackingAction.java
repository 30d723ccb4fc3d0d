/*
 * When fired, calls MediaActions.toggleSeenState for the item with the captured rgId, within the
 * shared navigation scope and with the captured collection, prompt surface and cell, passing a
 * fixed true as the last argument. The emitted value is ignored.
 */
package app.deeplink;

import app.event.PromptSurface;
import app.filter.PagedCollection;
import grid2.CellPosition;

public final class StartTrackingAction implements io.reactivex.functions.Consumer {

    /**
     * Identifier handed to toggleSeenState as the item to act on.
     */
    public final String        rgId;
    public final PagedCollection collection;
    public final PromptSurface option;
    public final CellPosition  cell;

    @Override
    public final void accept(Object obj) {
        String rgId = this.rgId;
        PagedCollection collection = this.collection;
        PromptSurface option = this.option;
        CellPosition cellPosition = this.cell;
        MediaActions.toggleSeenState(RGRouter.NavigationScope.instance, rgId, collection, option, cellPosition, true);
    }

    public StartTrackingAction(String rgId, PagedCollection collection, PromptSurface option, CellPosition cellPosition) {
        this.rgId = rgId;
        this.collection = collection;
        this.option = option;
        this.cell = cellPosition;
    }

}
