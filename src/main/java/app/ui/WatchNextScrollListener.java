package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of the Watch Next TV list when its end is reached: more episodes up next,
 * or more coming-soon shows, whichever list is shown.
 */
public final class WatchNextScrollListener extends RecyclerView.OnScrollListener {
    public final WatchNextFragment fragment;

    public WatchNextScrollListener(WatchNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a scroll down that can go no further asks for more.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == fragment.episodeAdapter) {
            fragment.episodeAdapter.loadWatchNext();
        } else if (adapter == fragment.showAdapter) {
            fragment.showAdapter.fetchContent();
        }
    }
}
