/*
 * Supplies the homepage startup stream, rebuilt by HomepageRows.combine whenever any of its four
 * sources emits.
 */
package app.homepage;

import app.browse.BrowseFeed;
import app.startup.Initializer;
import io.reactivex.Observable;
import java.util.List;

public final class HomepageInitializer implements Initializer {

    @Override
    public Observable<List<Object>> buildInitializers() {
        // Emits nothing until all four sources have produced a value at least once.
        return Observable.combineLatest(HomepageRowClient.pendingRows, BrowseFeed.selectedListings, BrowseFeed.staleShows, BrowseFeed.trackedShows,
                HomepageRows::combine);
    }
}
