/*
 * When fired, looks up a show by id and asks how much of it the user has seen, offering All, Some
 * and None in a show-type sheet. The choice is handled by TrackingChoiceListener, which gets the
 * item id, key, display title and returning date read from the show, plus the captured collection,
 * prompt surface, cell and navigation scope. If no show matches, nothing is shown and no event is
 * built.
 */
package app.deeplink;

import app.content.Show;
import app.event.PromptSurface;
import app.event.UiEvent;
import app.filter.ItemSource;
import app.filter.PagedCollection;
import grid2.CellPosition;
import ui.actionsheet.config.SheetOptions;
import app.util.AppUtils;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.Date;

public final class ShowTrackingPopupAction implements io.reactivex.functions.Consumer {

    public final String                    id;
    public final PagedCollection           collection;
    public final PromptSurface             option;
    public final CellPosition              cell;
    public final RGRouter.NavigationScope  trackingPopup;

    @Override
    public final void accept(Object obj) {
        String id = this.id;
        PagedCollection collection = this.collection;
        PromptSurface option = this.option;
        CellPosition cellPosition = this.cell;
        RGRouter.NavigationScope trackingPopup = this.trackingPopup;
        // The two nulls fill the lookup's extra parameters; a null result stops the action before
        // any dialog.
        Show show = Show.Companion.findById(id, null, null);
        if (show == null) {
            return;
        }
        String itemId = ItemSource.ItemFields.getItemId(show);
        String key = show.getKey();
        // The quoted name comes from getItemRating; a value X produces the prompt "How much of 'X'
        // have you seen:".
        String title = ItemSource.ItemFields.getItemRating(show);
        Date returningOn = show.parseReturningOn();
        // The close event is keyed by the item id read from the show, not by the id captured at
        // construction.
        UiEvent.CloseTrackingAmountModal closeEvent = new UiEvent.CloseTrackingAmountModal(itemId);
        RGRouter2.showDialog(RGRouter.instance, "Start Tracking", "How much of '" + title + "' have you seen:", null, null, false, null, AppUtils.listOfElements(new String[]{"All", "Some", "None"}),
                             new TrackingChoiceListener(itemId, collection, option, cellPosition, title, returningOn, trackingPopup, key),
                             null, null, closeEvent, null, null, null, new SheetOptions(RGMediaContentType.show), 15164
        );
    }

    public ShowTrackingPopupAction(String id, PagedCollection collection, PromptSurface option, CellPosition cellPosition, RGRouter.NavigationScope trackingPopup) {
        this.id = id;
        this.collection = collection;
        this.option = option;
        this.cell = cellPosition;
        this.trackingPopup = trackingPopup;
    }

}
