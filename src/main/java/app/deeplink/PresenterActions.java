package app.deeplink;

import app.event.ClickRenameDevice;
import app.event.PromoSurface;
import app.filter.PagedCollection;

import grid2.CellPosition;

/**
 * The action-sheet entry points of MediaActions under the name the watchlist and rating prompts
 * call them by.
 */
public final class PresenterActions {
    private PresenterActions() {
    }

    public static void showShowOptionsById(RGRouter.ActionSheetPresenter presenter, String rgId, PagedCollection pagedCollection, PromoSurface promoOption, CellPosition cellPosition) {
        MediaActions.showShowOptionsById(presenter, rgId, pagedCollection, promoOption, cellPosition);
    }

    public static void shareMedia(RGRouter.ActionSheetPresenter presenter, String pKey, ClickRenameDevice promptSource) {
        MediaActions.shareMedia(presenter, pKey, promptSource);
    }
}
