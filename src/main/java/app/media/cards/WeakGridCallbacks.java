/*
 * Answers the span-size grid layout's per-position questions from the ContentGrid's adapter items,
 * reached through a weak reference. Span override and insets are forwarded to the grid's own
 * methods, while column count and margins are decided here from the item's type. Once the grid is
 * collected, each answer falls back to null, a zero rect, false or a single column.
 */
package app.media.cards;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppUtils;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.filters.ViewModelHolder;
import app.list.ItemAdapter;
import app.list.ListItem;
import app.ui.holders.BannerCardHolder;
import app.ui.holders.PromotedCardHolder;
import app.ui.holders.TextRowHolder;
import discover.EmptyRowHolder;
import grid.GridDelegate;

import java.lang.ref.WeakReference;

public final class WeakGridCallbacks implements GridDelegate {

    @NonNull
    public final WeakReference<ContentGrid> gridRef;

    @Override
    public Integer getSectionIndex(final RecyclerView.LayoutManager state, final int position) {
        final ContentGrid grid = this.gridRef.get();
        // Gives itemSpanOverride's -2 for full-width rows and null otherwise, including after the
        // grid is collected.
        return grid != null ? grid.itemSpanOverride(state, position) : null;
    }

    @NonNull
    @Override
    public Rect getInsets(@NonNull final RecyclerView.LayoutManager state,
                          final int position) {
        final ContentGrid grid = this.gridRef.get();
        return grid != null ? grid.itemRect(state, position) : new Rect(0, 0, 0, 0);
    }

    @Override
    public boolean isSectionStart(@NonNull final RecyclerView.LayoutManager state,
                                  final int position) {
        // No position is ever reported as a section start.
        return false;
    }

    @Override
    public int getColumnCount(@NonNull final RecyclerView.LayoutManager state,
                              final int position) {
        final ContentGrid grid = this.gridRef.get();

        if (grid != null) {
            final RecyclerView.Adapter adapter = grid.getAdapter();

            @Nullable final ItemAdapter itemAdapter = (ItemAdapter) (
                    adapter instanceof ItemAdapter ? adapter : null
            );

            if (itemAdapter != null) {
                final ListItem item = kotlin.collections.CollectionsKt.getOrNull(itemAdapter.items, position);

                // Example: a banner card counts 2; a loading, promo-banner or empty row counts 0,
                // the same kinds that itemSpanOverride marks with -2; any other card counts 1.
                if (item instanceof BannerCardHolder.BannerCardItem) {
                    return 2;
                } else if (item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem
                        || item instanceof ViewModelHolder.ViewModelItem
                        || item instanceof EmptyRowHolder.EmptyItem) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        // Reached when the grid is collected or the adapter is not an ItemAdapter. An out-of-range
        // position instead gets 1 from the else branch above.
        return 1;
    }

    @NonNull
    @Override
    public Rect getMargin(@NonNull final RecyclerView.LayoutManager state, final int position) {
        final ContentGrid grid = this.gridRef.get();

        if (grid == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            final RecyclerView.Adapter adapter = grid.getAdapter();
            @Nullable final ItemAdapter itemAdapter = (ItemAdapter) (
                    adapter instanceof ItemAdapter ? adapter : null
            );

            if (itemAdapter == null) {
                return new Rect(0, 0, 0, 0);
            } else {
                final ListItem item = kotlin.collections.CollectionsKt.getOrNull(itemAdapter.items, position);
                // Promoted and banner cards get 21dp below and text rows 22dp above. Every other
                // item gets no margin, including the null returned for an out-of-range position.
                return item instanceof PromotedCardHolder.PromotedCardItem || item instanceof BannerCardHolder.BannerCardItem ? new Rect(0, 0, 0, AppUtils.dpToPixels(21)) :
                    (item instanceof TextRowHolder.TextRowItem ? new Rect(0, AppUtils.dpToPixels(22), 0, 0) : new Rect(0, 0, 0, 0));
            }
        }
    }

    public WeakGridCallbacks(@NonNull final WeakReference<ContentGrid> gridRef) {
        this.gridRef = gridRef;
    }

}
