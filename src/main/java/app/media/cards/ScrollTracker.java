/*
 * Records on the grid whether each scroll moved right. It holds the grid weakly so the listener
 * never keeps the grid alive.
 */
package app.media.cards;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class ScrollTracker extends RecyclerView.OnScrollListener {

    @NonNull
    public final WeakReference<ContentGrid> gridRef;

    @Override
    public void onScrolled(final RecyclerView rv, int dx, int dy) {
        final ContentGrid grid = this.gridRef.get();

        if (grid != null) {
            // A dx of 0, as in a purely vertical scroll, sets false.
            grid.scrolledDown = dx > 0;
        }
    }

    public ScrollTracker(@NonNull WeakReference<ContentGrid> gridRef) {
        super();
        this.gridRef = gridRef;
    }

}
