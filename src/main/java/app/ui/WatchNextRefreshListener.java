package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.collection.ListingTracker;
import com.brisavo.reelgood.R;
import io.reactivex.internal.functions.Functions;

/**
 * Pull to refresh on the Watch Next movies list: the listings load their first pages again, and
 * the movies spinner stops when they have all finished.
 */
public final class WatchNextRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WatchNextFragment fragment;

    public WatchNextRefreshListener(WatchNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getMovieSource().clearSelection();
        fragment.getCompositeDisposable().add(ListingTracker.instance.observeAllListings().subscribe(
                Functions.emptyConsumer(), app.errors.ErrorConsumers.ON_ERROR, () -> {
                    View view = fragment.getView();
                    if (view != null) {
                        ((SwipeRefreshLayout) view.findViewById(R.id.watchNextTabMoviesSwipeRefreshLayout)).setRefreshing(false);
                    }
                }));
    }
}
