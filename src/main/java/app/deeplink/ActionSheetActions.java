package app.deeplink;

import app.event.PromptSurface;
import app.filter.PagedCollection;

import grid2.CellPosition;

/**
 * The media sheet's seen toggle, under the name the trailer screen uses.
 */
public final class ActionSheetActions {
    private ActionSheetActions() {
    }

    public static void toggleSeenStateDefault(RGRouter.ActionSheetPresenter presenter, String rgId, PagedCollection pagedCollection,
            PromptSurface promptSurface, CellPosition cellPosition, boolean seen, int mask) {
        MediaActions.toggleSeenState$default(presenter, rgId, pagedCollection, promptSurface, cellPosition, seen, mask);
    }
}
