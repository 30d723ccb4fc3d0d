/*
 * Reacts to a new season list for an EpisodeListAdapter. It subscribes to each season's stream,
 * replaces the adapter's previous per-season subscriptions with the new ones and redraws the list.
 */
package app.home2;

import app.binding.DispatchTask;
import app.binding.WeakObservables;
import app.content.Season;
import kotlin.jvm.functions.Function2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;

public final class SeasonsChangeHandler extends Lambda implements Function2 {

    public static final SeasonsChangeHandler INSTANCE = new SeasonsChangeHandler();

    public SeasonsChangeHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object value) {
        EpisodeListAdapter adapter = (EpisodeListAdapter) target;
        ArrayList<Season> seasons = (ArrayList) value;
        Intrinsics.checkNotNullParameter(adapter, "$this$subscribeWeak");
        // Gathers this season list's subscriptions so they can later be disposed as one group.
        CompositeDisposable seasonEpisodes = new CompositeDisposable();
        Iterator<Season> it = seasons.iterator();

        while (it.hasNext()) {
            Season season = it.next();
            // A null element in the season list fails here before any subscription is made for it.
            Intrinsics.checkNotNullExpressionValue(season, "season");

            // Emissions a season's SEASON_EPISODES_EQUAL comparison reports as equal to the
            // previous one are dropped. The rest go to EpisodeListUpdater, and its errors go to
            // EpisodeListErrorHandler.
            Disposable subscription = WeakObservables.consumeWeakWithError(
                    new ObservableFromPublisher<>(season.asFlowable()).distinctUntilChanged(DispatchTask.SEASON_EPISODES_EQUAL),
                    adapter,
                    EpisodeListUpdater.INSTANCE,
                    EpisodeListErrorHandler.INSTANCE
            );

            seasonEpisodes.add(subscription);
        }

        // Disposing the old group stops streams for seasons that may no longer be in the list. An
        // empty season list leaves an empty group in place.
        CompositeDisposable previous = adapter.bindDisposables;
        if (previous != null) {
            previous.dispose();
        }
        adapter.bindDisposables = seasonEpisodes;
        // A full redraw, since the season set may have changed entirely.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
