/*
 * Builds the row list for the Watch Next tab and rebuilds it when the login state changes.
 * Logged-in users get a header, then a wanted-movies section and a seen-movies section, each with
 * two collection rows. Anyone else gets the header and an empty-state row.
 */
package app.home2;

import app.browse.AccountManager;
import app.browse.collection.ListingTracker;
import app.browse.collection.MovieListing;
import app.binding.WeakObservables;
import app.details.FilterViewModel;
import app.details.SelectedIndexViewModel;
import app.home.rows.Row;
import app.model.EmptyStateType;
import utils.AppUtils;
import app.view.ErrorLogger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class WatchNextRowsPresenter extends MediaDetailsBase {

    public final FilterViewModel tabViewModel;

    public WatchNextRowsPresenter(FilterViewModel watchNextTabViewModel) {
        Intrinsics.checkNotNullParameter(watchNextTabViewModel, "watchNextTabViewModel");
        this.tabViewModel = watchNextTabViewModel;

        new SelectedIndexViewModel();

        // Rows are built at once from the current login state, so the first state emission is
        // skipped below to avoid building them twice.
        buildRows();

        // After the first state, each distinct change calls buildRows through RowsRefreshHandler,
        // and errors are logged by RowsErrorHandler.
        Disposable disposable = WeakObservables.consumeWeakWithError(
                AccountManager.loggedInState.skip(1L).distinctUntilChanged(),
                this,
                RowsRefreshHandler.INSTANCE,
                RowsErrorHandler.INSTANCE);

        CompositeDisposable compositeDisposable = this.compositeDisposable;
        Intrinsics.checkExpressionValueIsNotNull(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(disposable);
    }

    public final void buildRows() {
        ArrayList rows;
        // Logged in gives seven rows: tab header, section header, two collection rows, section
        // header, two collection rows.
        if (ErrorLogger.isLoggedIn()) {
            Row header = new Row.WatchNextTabHeaderRow(tabViewModel);
            Row forYou = new Row.SectionHeaderRow("Movies You Want to See");
            ListingTracker tracker = ListingTracker.instance;

            MovieListing onWatchList = tracker.onSourcesToSee;
            // Each section shows two tracker listings, onSources and offSources, each in its own
            // collection row.
            Row onRow = new Row.CollectionRow(onWatchList, false);

            MovieListing offOnWatch = tracker.offSourcesToSee;
            Row offWatchList = new Row.CollectionRow(offOnWatch, false);

            Row seen = new Row.SectionHeaderRow("Movies You've Seen");
            MovieListing onSeen = tracker.onSourcesSeen;
            Row onSeenRow = new Row.CollectionRow(onSeen, false);

            MovieListing offSeen = tracker.offSourcesSeen;
            Row offSeenRow = new Row.CollectionRow(offSeen, false);

            rows = kotlin.collections.CollectionsKt.arrayListOf(header, forYou, onRow, offWatchList, seen, onSeenRow, offSeenRow);
        } else {
            Row header = new Row.WatchNextTabHeaderRow(tabViewModel);
            EmptyStateType watchNextMovies = EmptyStateType.watchNextMovies;
            Row emptyRow = new Row.EmptyStateRow(watchNextMovies);
            // Without a login, only the tab header and the watchNextMovies empty state are shown.
            rows = kotlin.collections.CollectionsKt.arrayListOf(header, emptyRow);
        }
        // The whole list is replaced and redrawn instead of diffed.
        this.items = rows;
        notifyDataSetChanged();
    }
}
