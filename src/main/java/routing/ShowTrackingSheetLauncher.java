package routing;

import app.deeplink.RGRouter;
import app.deeplink.ShowTrackingPopupAction;
import app.event.PromptSurface;
import app.filter.PagedCollection;

import grid2.CellPosition;

import io.reactivex.functions.Consumer;

/**
 * Once the show is fetched, asks how much of it was seen (All, Some, None), as
 * ShowTrackingPopupAction does.
 */
public final class ShowTrackingSheetLauncher implements Consumer<Object> {
    public final ShowTrackingPopupAction popup;

    public ShowTrackingSheetLauncher(String id, PagedCollection collection, PromptSurface option, CellPosition position, RGRouter.ActionSheetPresenter presenter) {
        this.popup = new ShowTrackingPopupAction(id, collection, option, position, null);
    }

    @Override
    public final void accept(Object result) {
        this.popup.accept(result);
    }
}
