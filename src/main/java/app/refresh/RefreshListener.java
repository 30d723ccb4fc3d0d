package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.BrowseFeed;
import app.core.RGKit;
import app.ui.DiscoverRefreshCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Pull to refresh of a tab, picked by kind. Kind 4 is the Discover tab (DiscoverTabFragment): its
 * collections and listings are reset and loaded again, and the spinner then stops on the main
 * dispatcher (DiscoverRefreshCoroutine). No other kind has a caller.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout layout;
    public final int kind;

    public RefreshListener(SwipeRefreshLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        BrowseFeed.INSTANCE.resetAndRefresh();
        CoroutineScope scope = RGKit.scope;
        if (scope != null) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DiscoverRefreshCoroutine(layout, null));
        }
    }
}
