/*
 * Click handler for a three-button action sheet about a show. Button 0 opens the show's options
 * sheet. Button 1 logs a mark-episodes event with the watchNext source and opens the episode
 * selector. Button 2 toggles tracking of the show, and any other index does nothing.
 */
package app.deeplink;

import android.os.Bundle;
import app.actions.MediaActions;
import app.event.GuideSource;
import app.event.PromoSurface;
import app.event.PromptSurface;
import app.event.UiEvent;
import app.model.SheetItem;
import app.ui.ShowTrackingEpisodeSelectorFragment;
import app.util2.AppUtils;
import grid2.CellPosition;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class WatchlistAction implements ItemClickListener {
    public final CellPosition $analytics;
    public final String $pKey;
    public final String $rgId;

    /**
     * The argument order (pKey, position, rgId) differs from ContinueWatchingAction's (rgId, pKey,
     * position).
     */
    public WatchlistAction(String pKey, CellPosition cellPosition, String rgId) {
        this.$pKey = pKey;
        this.$analytics = cellPosition;
        this.$rgId = rgId;
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem action, int index, int subIndex) {
        // Buttons 1 and 2 repeat ContinueWatchingAction's buttons 0 and 1, shifted by one, except
        // that the logged source here is watchNext.
        if (index != 0) {
            if (index == 1) {
                String rgId = this.$rgId;
                GuideSource guideSource = GuideSource.watchNext;
                AppUtils.trackMixpanelEvent(new UiEvent.ClickMarkMultipleEpisodes(rgId, guideSource));
                String pKey = this.$pKey;
                RGRouter router = RGRouter.instance;
                Bundle bundle = new Bundle();
                bundle.putString("pKey", pKey);
                ShowTrackingEpisodeSelectorFragment fragment = new ShowTrackingEpisodeSelectorFragment();
                fragment.setArguments(bundle);
                // Mask 12 forces animated to false and dismissAfter to true, while the true for
                // wrapInNavigation stands.
                RGRouter.present$default(router, fragment, true, false, false, 12);
            } else if (index == 2) {
                MediaActions.INSTANCE.toggleShowTracking(this.$pKey, null, PromptSurface.actionSheet, this.$analytics);
            }
        } else {
            // The options sheet opens from the shared action-sheet presenter, with a null third
            // argument and the actionSheet promo surface.
            PresenterActions.showShowOptionsById(RGRouter.ActionSheetPresenter.INSTANCE, this.$pKey, null, PromoSurface.actionSheet, this.$analytics);
        }
    }
}
