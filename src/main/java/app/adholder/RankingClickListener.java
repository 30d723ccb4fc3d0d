/*
 * Click handler for one ranking button on the score card: it logs a collection click event, then
 * opens the filtered all-movies or all-TV browse screen using the ranking's content filters. The
 * owner holder supplies the bound title's id for the event and its adapter position, which is
 * paired with this button's index in the cell position given to the router.
 */
package app.adholder;

import android.view.View;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import app.analytics.Analytics;
import app.browse.collection.BrowseMediaCollection;
import app.catalog.MediaCategory;
import app.catalog.ScoreRanking;
import app.content.MediaTitle;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.event.ClickHowToPlayToTvAction;
import app.event.UiEvent;
import grid2.CellPosition;
import kotlin.jvm.internal.Intrinsics;

public final class RankingClickListener implements View.OnClickListener {

    public final ScoreRanking ranking;
    public final ReelgoodScoreHolder owner;
    public final int position;

    public RankingClickListener(ScoreRanking ranking, ReelgoodScoreHolder owner, int position) {
        this.ranking = ranking;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScoreRanking ranking = this.ranking;
        ReelgoodScoreHolder owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(ranking, "$ranking");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Movies map to allMovies; every other content type, shows included, maps to allTV for the
        // event description.
        MediaCategory category = ranking.contentType == RGMediaContentType.movie ? MediaCategory.allMovies : MediaCategory.allTV;
        ClickHowToPlayToTvAction action = ClickHowToPlayToTvAction.rgScore;
        MediaTitle boundMediaItem = owner.boundMediaItem;
        String name;
        // A missing bound title and a null id both leave the event name empty.
        if (boundMediaItem == null || (name = boundMediaItem.getId()) == null) {
            name = "";
        }
        String description = BrowseMediaCollection.describe(category, ranking.contentFilters());
        Intrinsics.checkNotNullParameter(description, "name");
        Analytics.track(new UiEvent.ClickCollection(action, name, description, null));
        RGMediaContentType contentType = ranking.contentType;
        // Only movie and show navigate; any other type logs the event above and opens nothing.
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
        // position, and that value is passed on unchanged.
        switch(contentType) {
            case movie: RGRouter2.browseFilteredAllMovies(RGRouter.instance, ranking.contentFilters(), new CellPosition(owner.getAdapterPosition(), position)); break;
            case show: RGRouter2.browseFilteredAllTv(RGRouter.instance, ranking.contentFilters(), new CellPosition(owner.getAdapterPosition(), position)); break;
            default: break;
        }
    }
}
