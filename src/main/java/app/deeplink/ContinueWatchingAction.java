/*
 * Click handler for a two-button action sheet about a tracked show. Button 0 logs a mark-episodes
 * event and opens the episode selector for the stored show key. Button 1 toggles tracking of that
 * show.
 */
package app.deeplink;

import android.os.Bundle;
import app.actions.MediaActions;
import app.event.GuideSource;
import app.event.PromptSurface;
import app.event.UiEvent;
import app.model.SheetItem;
import app.ui.ShowTrackingEpisodeSelectorFragment;
import app.util2.AppUtils;
import grid2.CellPosition;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class ContinueWatchingAction implements ItemClickListener {
    public final CellPosition $analytics;
    public final String $pKey;
    public final String $rgId;

    /**
     * The argument order (rgId, pKey, position) differs from WatchlistAction's (pKey, position,
     * rgId); swapping the two strings compiles without error.
     */
    public ContinueWatchingAction(String rgId, String pKey, CellPosition cellPosition) {
        this.$rgId = rgId;
        this.$pKey = pKey;
        this.$analytics = cellPosition;
    }

    @Override
    public final void onItemClick(ActionSheetFragment actionSheetFragment, SheetItem.ButtonItem action, int index, int subIndex) {
        // Any index other than 0 or 1 does nothing.
        if (index != 0) {
            if (index == 1) {
                MediaActions.INSTANCE.toggleShowTracking(this.$pKey, null, PromptSurface.actionSheet, this.$analytics);
                return;
            }
            return;
        }
        String rgId = this.$rgId;
        GuideSource guideSource = GuideSource.continueWatching;
        // Logs the event with the continueWatching source before the selector opens.
        AppUtils.trackMixpanelEvent(new UiEvent.ClickMarkMultipleEpisodes(rgId, guideSource));
        String pKey = this.$pKey;
        RGRouter router = RGRouter.instance;
        Bundle bundle = new Bundle();
        bundle.putString("pKey", pKey);
        ShowTrackingEpisodeSelectorFragment fragment = new ShowTrackingEpisodeSelectorFragment();
        fragment.setArguments(bundle);
        // Mask 12 (4+8) forces animated to false and dismissAfter to true, while the true passed
        // for wrapInNavigation stands, so the selector opens inside a navigation bar.
        RGRouter.present$default(router, fragment, true, false, false, 12);
    }
}
