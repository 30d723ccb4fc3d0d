package app.home2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.compat.GridViewUtils;
import app.content.Episode;
import app.content.Show;
import app.details.SelectedIndexViewModel;
import app.episode.EpisodeViewHolder;
import app.model.ContentSection;
import com.brisavo.reelgood.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Unit;
import logging.ErrorReporter;
import scheduling.MainThreadSchedulers;

/**
 * The continue-watching row of a show's details: one episode card for the show's next episode,
 * or none while it has no next episode. It follows the show, so the card changes when an episode
 * is marked seen.
 */
public final class ContinueWatchingEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InstanceDisposableBinder {
    public final CompositeDisposable instanceDisposables = new CompositeDisposable();
    /** The card's expanded state, shared by the one card. */
    public final SelectedIndexViewModel viewModel = new SelectedIndexViewModel();
    public Episode nextEpisode;

    public ContinueWatchingEpisodeAdapter(Show show) {
        this.nextEpisode = show.getNextEpisode();
        // The adapter is held weakly, so a replaced adapter does not stay alive through the show.
        instanceDisposables.add(WeakObservables.consumeWeakWithError(
                new ObservableMap<>(new ObservableFromPublisher<>(show.observeData()), (Show it) -> new Optional<>(it.getNextEpisode()))
                        .distinctUntilChanged()
                        .observeOn(MainThreadSchedulers.getMainThread()),
                this,
                (ContinueWatchingEpisodeAdapter adapter, Optional<Episode> episode) -> {
                    adapter.nextEpisode = episode.value;
                    adapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                },
                (ContinueWatchingEpisodeAdapter adapter, Throwable throwable) -> {
                    ErrorReporter.error(throwable);
                    return Unit.INSTANCE;
                }));
    }

    @Override
    public int getItemCount() {
        return nextEpisode == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(GridViewUtils.inflate(parent, R.layout.layout_episode_item, false), ContentSection.details, viewModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Episode episode = nextEpisode;
        if (episode != null && holder instanceof EpisodeViewHolder) {
            ((EpisodeViewHolder) holder).bind(episode, position);
        }
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return instanceDisposables;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
