/*
 * Opens the options sheet for one episode when the consumer fires, and picks the menu from where
 * the episode was shown. The ordinal of the captured ContentSection selects the branch: 0 for
 * episodeGuide, 1 for watchNext and 2 for continueWatching, and any other ordinal does nothing.
 * Each branch first tracks an open event for its surface. It then builds the matching close event
 * and shows RGRouter's dialog with that surface's option list and a click listener carrying the
 * episode's identifiers. The emitted value itself is ignored.
 */
package app.deeplink;

import ui.actionsheet.callbacks.ItemClickListener;
import app.event.UiEvent;
import app.event.WatchSurface;
import grid2.CellPosition;
import ui.actionsheet.config.SheetOptions;
import app.model.ContentSection;
import app.util.AppUtils;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.List;

public final class EpisodeMenuAction implements io.reactivex.functions.Consumer {

    /**
     * Section the menu was opened from; only its ordinal is read, in accept.
     */
    public final ContentSection context;
    public final String         episodeId;
    public final String         showId;
    public final String         actionTitle;
    /**
     * Season and episode numbers; only the episodeGuide branch uses them, passing both to
     * ShareOptionAction.
     */
    public final int            season;
    public final int            index;
    /**
     * Position of the tapped cell, given to the watchNext and continueWatching listeners but not
     * to the episodeGuide one.
     */
    public final CellPosition   cell;

    @Override
    public final void accept(Object obj) {
        ContentSection contentSection = this.context;
        String episodeId = this.episodeId;
        String showId = this.showId;
        String title = this.actionTitle;
        int nr_season    = this.season;
        int nr_episode   = this.index;
        CellPosition cellPosition = this.cell;
        // Branches compare against fixed ordinals, so reordering ContentSection's constants
        // changes which menu each section opens.
        int ordinal = contentSection.ordinal();
        if (ordinal == 0) {
            WatchSurface episode_guide = WatchSurface.episodeGuide;

            // The open event is tracked immediately, while the close event is only constructed and
            // handed to showDialog with the options.
            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.OpenEpisodeOptionMenu(episodeId, showId, episode_guide));
            UiEvent.CloseEpisodeOptionMenu closeEpisodeOptionMenu =
                new UiEvent.CloseEpisodeOptionMenu(episodeId, showId, episode_guide);

            SheetOptions content_type = new SheetOptions(RGMediaContentType.episode);

            // The episode guide offers a single option, and its listener receives show, episode,
            // season and episode number in that argument order.
            List<String> options = AppUtils.singletonListOf("Mark All Seen to Here");
            ItemClickListener action = new ShareOptionAction(showId, episodeId, nr_season, nr_episode);

            RGRouter2.showDialog(RGRouter.instance, title, null, null, null, false, null,
                                 options,
                                 action, null, null, closeEpisodeOptionMenu,
                                 null, null, null, content_type, 15166
            );
        } else if (ordinal == 1) {
            WatchSurface watchNext = WatchSurface.watchNext;

            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.OpenEpisodeOptionMenu(episodeId, showId, watchNext));
            UiEvent.CloseEpisodeOptionMenu closeEpisodeOptionMenu =
                new UiEvent.CloseEpisodeOptionMenu(episodeId, showId, watchNext);

            // Three options here; WatchlistAction takes the show id, the cell and then the episode
            // id.
            RGRouter2.showDialog(RGRouter.instance, title, null, null, null, false, null,
                                 AppUtils.listOfElements(new String[]{"Open TV Show Details",
                                                                      "Mark Multiple Episodes Seen", "Untrack TV Show"}),
                                 new WatchlistAction(showId, cellPosition, episodeId), null,
                                 null, closeEpisodeOptionMenu, null, null, null,
                                 new SheetOptions(RGMediaContentType.episode), 15166
            );
        } else if (ordinal == 2) {
            WatchSurface continueWatching = WatchSurface.continueWatching;

            app.util2.AppUtils.trackMixpanelEvent(new UiEvent.OpenEpisodeOptionMenu(episodeId, showId, continueWatching));
            UiEvent.CloseEpisodeOptionMenu closeEpisodeOptionMenu =
                new UiEvent.CloseEpisodeOptionMenu(episodeId, showId, continueWatching);

            // Continue watching offers the watchNext list minus its first entry, handled by
            // ContinueWatchingAction, which takes the episode id before the show id.
            RGRouter2.showDialog(RGRouter.instance, title, null, null, null, false, null,
                                 AppUtils.listOfElements(new String[]{"Mark Multiple Episodes Seen", "Untrack TV Show"}),
                                 new ContinueWatchingAction(episodeId, showId, cellPosition), null,
                                 null, closeEpisodeOptionMenu, null, null, null,
                                 new SheetOptions(RGMediaContentType.episode), 15166
            );
        }
    }

    /**
     * Captures everything accept needs, so the consumer can be built before the event that fires
     * it.
     */
    public EpisodeMenuAction(ContentSection contentSection, String episodeId, String showId, String actionTitle, int season, int index, CellPosition cellPosition) {
        this.context = contentSection;
        this.episodeId = episodeId;
        this.showId = showId;
        this.actionTitle = actionTitle;
        this.season = season;
        this.index = index;
        this.cell = cellPosition;
    }

}
