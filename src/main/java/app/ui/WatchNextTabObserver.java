package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import io.reactivex.functions.Consumer;

/**
 * The Watch Next tab's TV list, one consumer for two streams picked by kind:
 * 0: the Continue Watching / Coming Soon choice. True shows the episodes up next in their grid,
 * false the coming-soon shows in theirs.
 * 1: a selected episode index (already shifted past the header row): the episodes grid scrolls to it.
 */
public final class WatchNextTabObserver implements Consumer<Object> {
    public final WatchNextFragment fragment;
    public final int kind;

    public WatchNextTabObserver(WatchNextFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        RecyclerView episodes = root.findViewById(R.id.watchNextTabWatchNextEpisodesRecyclerView);
        switch (kind) {
            case 0: {
                // A null value throws on unboxing.
                boolean continueWatching = (Boolean) value;
                if (continueWatching) {
                    episodes.setLayoutManager(fragment.episodesGridLayoutManager);
                    episodes.setAdapter(fragment.episodeAdapter);
                } else {
                    episodes.setLayoutManager(fragment.moviesGridLayoutManager);
                    episodes.setAdapter(fragment.showAdapter);
                }
                return;
            }
            default: {
                int index = (Integer) value;
                fragment.episodesGridLayoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }
}
