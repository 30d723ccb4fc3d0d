/*
 * Stateless callback that files a loaded season's episodes into the adapter's per-season storage
 * under the season's sequence number, and redraws the list only when that season is the one shown.
 */
package app.home2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import indexing.IndexedStorage;
import kotlin.jvm.internal.Lambda;
import app.content.Season;

public final class EpisodeListUpdater extends Lambda<Unit> implements Function2<EpisodeListAdapter, Season, Unit> {

    public static final EpisodeListUpdater INSTANCE = new EpisodeListUpdater();

    public EpisodeListUpdater() {
        super(2);
    }

    @Override
    public Unit invoke(EpisodeListAdapter adapter, Season data) {
        int sequenceNumber = data.getSequenceNumber();
        ArrayList arrayList = new ArrayList(data.getEpisodes());
        // A copy of the episode list is stored. For example, season 3 arriving while seasonIndex
        // is 1 is kept for later but causes no redraw.
        IndexedStorage.store(adapter.episodesBySeason, arrayList, sequenceNumber);
        // Only the season on screen needs a redraw.
        if (sequenceNumber == adapter.seasonIndex) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
