/*
 * Handles clicks for an episode row's controls, and the action field chooses the behaviour. Action
 * 0 looks up the episode and its show again by id, then fetches show data from ShowApi and hands
 * each emission on the main thread to an EpisodeMenuAction. Any other action opens the show's
 * options sheet. Both paths read the holder's episode at click time and do nothing when it is
 * null.
 */
package app.episode;

import android.view.View;

import app.browse.ShowApi;
import app.content.Episode;
import app.event.PromoSurface;
import app.content.Show;
import app.deeplink.EpisodeMenuAction;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.filter.ItemSource;
import grid2.CellPosition;
import io.reactivex.internal.functions.Functions;
import app.model.ContentSection;
import kotlin.jvm.internal.Intrinsics;
import scheduling.MainThreadSchedulers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the episode-menu path; every other value takes the show-options path.
     */
    public final int action;
    public final EpisodeItemViewHolder host;

    public ActionClickListener(final EpisodeItemViewHolder host, final int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final EpisodeItemViewHolder holder = this.host;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                final Episode episode = holder.episode;
                // An unbound or cleared row has no episode, so the click is ignored.
                if (episode == null) {
                    return;
                }
                final String itemSummary = ItemSource.ItemFields.getItemSummary(episode);
                final ContentSection displayContext = holder.displayContext;
                // Row index comes from the adapter position at click time, with no column value.
                final CellPosition cellPosition = new CellPosition((Integer)null, Integer.valueOf(holder.getAdapterPosition()));
                Intrinsics.checkNotNullParameter(itemSummary, "id");
                Intrinsics.checkNotNullParameter(displayContext, "context");
                // Fetches the episode again, using the getItemSummary value as its id; if this
                // lookup or the show lookup returns null, the click ends silently.
                final Episode episode2 = Episode.Companion.fetchEpisode(itemSummary, null, null);
                if (episode2 == null) {
                    return;
                }
                final Show fetchShow = Show.Companion.fetchShow(episode2.getShowId(), null, null);
                if (fetchShow == null) {
                    return;
                }
                // The label is the show's getItemRating text, one space, then the episode code.
                final String string = ItemSource.ItemFields.getItemRating(fetchShow) + ' ' + episode2.formatEpisodeCode();
                final int sequenceNumber = episode2.getSequenceNumber();
                final int number = episode2.getNumber();
                final String itemSummary2 = ItemSource.ItemFields.getItemSummary(episode2);
                final String showId = episode2.getShowId();
                Intrinsics.checkNotNullParameter(showId, "rgId");
                final io.reactivex.Observable<Object> fetchShow2 = ShowApi.INSTANCE.fetchShow(showId);
                io.reactivex.Observable<Object> observable;
                // A null from fetchShow leaves observable null, and the click ends with nothing
                // subscribed.
                if (fetchShow2 == null) {
                    observable = null;
                }
                else {
                    observable = fetchShow2.observeOn(MainThreadSchedulers.getMainThread());
                }
                if (observable == null) {
                    return;
                }
                // Emissions reach EpisodeMenuAction on the main thread; errors go to RxJava's
                // ON_ERROR_MISSING consumer, which reports them through RxJavaPlugins.onError.
                final io.reactivex.disposables.Disposable disposable = observable.subscribe(new EpisodeMenuAction(displayContext, itemSummary2, showId, string, sequenceNumber, number, cellPosition), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                final RGRouter instance = RGRouter.instance;
                // The subscription is kept in RGRouter's shared disposables, not in the holder, so
                // it is not tied to this row's lifetime.
                RGRouter.disposables.add(disposable);
                return;
            }
            default: {
                final EpisodeItemViewHolder holder = this.host;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                final Episode episode = holder.episode;
                if (episode == null) {
                    return;
                }
                final String showId = episode.getShowId();
                // If the episode has no show id, no options sheet opens.
                if (showId != null) {
                    MediaActions.showShowOptionsById(RGRouter.ActionSheetPresenter.INSTANCE, showId, null, PromoSurface.poster, new CellPosition((Integer)null, Integer.valueOf(holder.getAdapterPosition())));
                }
                return;
            }
        }
    }
}
