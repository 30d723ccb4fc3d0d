/*
 * Shows the episodes of one season of a show in a RecyclerView. The constructor watches the show's
 * season list. Each new list makes SeasonsChangeHandler subscribe to every season's episodes and
 * store those subscriptions in bindDisposables. Episodes reach the adapter through the
 * seasonEpisodes relay, a map from season number to episode list. The item count and binding read
 * only the entry for seasonIndex, so the selected season decides what is drawn.
 */
package app.home2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import kotlin.collections.CollectionsKt;
import app.content.Episode;
import app.content.Show;
import app.details.SelectedIndexViewModel;
import app.drawable.ItemMapper;
import app.episode.EpisodeViewHolder;
import app.model.ContentSection;
import com.brisavo.reelgood.R;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import scheduling.MainThreadSchedulers;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import app.compat.GridViewUtils;

public final class EpisodeListAdapter extends RecyclerView.Adapter implements InstanceDisposableBinder, DisposableBinder {
    public final ContentSection context;
    public final SelectedIndexViewModel viewModel;
    /**
     * Holds subscriptions for the adapter's whole life, starting with the season-list subscription
     * made in the constructor.
     */
    public final CompositeDisposable instanceDisposables;

    /**
     * Holds the per-season episode subscriptions of the latest season list. SeasonsChangeHandler
     * replaces it after disposing the old one, and onDestroy disposes it.
     */
    public CompositeDisposable bindDisposables;
    /**
     * Key into the seasonEpisodes map. A season number with no entry yields an empty list rather
     * than an error.
     */
    public int seasonIndex;

    public final BehaviorRelay<Map<Integer, ArrayList<Episode>>> seasonEpisodes;
    /** The episodes by season number under the name the list updater uses. */
    public final BehaviorRelay<Map<Integer, ArrayList<Episode>>> episodesBySeason;

    public EpisodeListAdapter(Show show, ContentSection contentSection, SelectedIndexViewModel selectedIndexViewModel) {
        Intrinsics.checkNotNullParameter(selectedIndexViewModel, "viewModel");
        this.context = contentSection;
        this.viewModel = selectedIndexViewModel;
        this.instanceDisposables = new CompositeDisposable();
        // Starts with an empty map so getValue is never null and getItemCount returns 0 before any
        // season data arrives.
        this.seasonEpisodes = BehaviorRelay.createDefault(new LinkedHashMap());
        // Both fields point to the same relay, so a map accepted through either one is what
        // getItemCount and onBindViewHolder read.
        this.episodesBySeason = this.seasonEpisodes;

        // The show's stream is mapped to its seasons, repeated equal season lists are dropped so
        // per-season subscriptions are not rebuilt for nothing, and results go to the main thread
        // because the handler calls notifyDataSetChanged. The adapter is the target handed to both
        // handlers.
        instanceDisposables.add(
                WeakObservables.consumeWeakWithError(
                        new ObservableMap<>(new ObservableFromPublisher<>(show.asFlowable()), ItemMapper.SHOW_SEASONS)
                                .distinctUntilChanged()
                                .observeOn(MainThreadSchedulers.getMainThread()),
                        this,
                        SeasonsChangeHandler.INSTANCE,
                        SeasonsErrorHandler.INSTANCE
                )
        );
    }

    @Override // app.binding.DisposableBinder
    public CompositeDisposable getBindCompositeDisposable() {
        return null;
    }

    @Override // app.binding.InstanceDisposableBinder
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceDisposables;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void disposeInstance() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    // From DisposableBinder
    @Override
    public void onDestroy() {
        // Runs the interface's own disposal first, then separately disposes the per-season
        // subscriptions, which that helper is not handed here.
        DisposableBinder.DisposeHelper.dispose(this);
        CompositeDisposable disposable = bindDisposables;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Example: map {1: [a, b, c]} with seasonIndex 1 gives 3; with seasonIndex 2 the lookup is
        // null and the count is 0.
        Map<Integer, ArrayList<Episode>> seasons = seasonEpisodes.getValue();
        ArrayList<Episode> episodes = seasons == null ? null : seasons.get(seasonIndex);
        return episodes == null ? 0 : episodes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new EpisodeViewHolder(GridViewUtils.inflate(viewGroup, R.layout.layout_episode_item, false), context, viewModel);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter((EpisodeViewHolder) holder, "holder");
        Map<Integer, ArrayList<Episode>> seasons = seasonEpisodes.getValue();
        ArrayList<Episode> episodes = seasons == null ? null : seasons.get(seasonIndex);
        if (episodes != null) {
            // getOrNull returns null for a position outside the list, so a stale position during
            // an update leaves the holder unbound instead of throwing.
            Episode node = CollectionsKt.getOrNull(episodes, position);
            if (node != null) {
                ((EpisodeViewHolder) holder).bind(node, position);
            }
        }
    }
}
