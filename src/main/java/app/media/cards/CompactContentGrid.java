/*
 * Specializes ContentGrid with a fixed span-size grid layout and promo banners turned on. It also
 * widens loading, promo-banner and empty rows by pulling them out past the layout's side padding.
 * The layout is built once per view in createLayout and handed to the base constructor, whose
 * delegate then asks itemRect for each position's insets.
 */
package app.media.cards;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout;

import app.binding.AppUtils;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.filters.ViewModelHolder;
import app.list.ItemAdapter;
import app.list.ListItem;
import discover.EmptyRowHolder;
import grid.GridSpacing;
import grid.ScrollDirection;
import grid.SizingDirection;

public final class CompactContentGrid extends ContentGrid {

    // Bit 4 of defaultsMask marks defStyle as left to its default of 0.
    public CompactContentGrid(@NonNull final Context context,
                              @Nullable final AttributeSet attrs,
                              final int defStyle,
                              final int defaultsMask) {
        // Promos are always enabled here. Mask 6 from the one-argument constructor gives 6 & 4 =
        // 4, so defStyle resolves to 0.
        super(
                createLayout(),
                new SpacingStrategy.alternately(2, 1, false),
                true, context, null, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    /** With attrs and defStyle left to their defaults, as CollectionFragment builds it. */
    public CompactContentGrid(@NonNull final Context context) {
        this(context, null, 0, 6);
    }

    @Override
    public @NonNull Rect itemRect(@NonNull final RecyclerView.LayoutManager state,
                                  final int position) {
        final RecyclerView.Adapter adapter = this.getAdapter();
        @Nullable final ItemAdapter itemAdapter = (ItemAdapter) (
                adapter instanceof ItemAdapter ? adapter : null
        );

        // A null adapter or one that is not an ItemAdapter gives zero insets. getOrNull also
        // yields null for a position outside the item list, and that null falls through to the
        // zero rect.
        if (itemAdapter == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            final ListItem item = kotlin.collections.CollectionsKt.getOrNull(itemAdapter.items, position);

            // The three full-width row kinds get -8dp left and right, equal and opposite to the
            // 8dp side padding set in createLayout, plus 16dp below. Every other item gets no
            // inset.
            return item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem ? new Rect(
                    AppUtils.dpToPixels(-8),
                    0,
                    AppUtils.dpToPixels(-8),
                    AppUtils.dpToPixels(16)
             ) : (item instanceof ViewModelHolder.ViewModelItem ? new Rect(
                    AppUtils.dpToPixels(-8),
                    0,
                    AppUtils.dpToPixels(-8),
                    AppUtils.dpToPixels(16)
             ) : (item instanceof EmptyRowHolder.EmptyItem ? new Rect(
                    AppUtils.dpToPixels(-8),
                    0,
                    AppUtils.dpToPixels(-8),
                    AppUtils.dpToPixels(16)
            ) : new Rect(0, 0, 0, 0)));
        }
    }

    private static RGSpanSizeGridLayout createLayout() {
        // Cards are sized horizontally while the list scrolls vertically. The trailing 2 matches
        // the two-span width that getItemSpanSize gives banner cards.
        final RGSpanSizeGridLayout layout = new RGSpanSizeGridLayout(
                new GridSpacing.ScaledSpacing(0.5531914829911584f, AppUtils.dpToPixels(128)),
                SizingDirection.horizontal,
                ScrollDirection.vertical,
                2);
        // Gaps between items and between lines are both 16dp. The 8dp padding on every side is
        // what itemRect offsets for full-width rows.
        layout.itemSpacing = AppUtils.dpToPixels(16);
        layout.lineSpacing = AppUtils.dpToPixels(16);
        layout.padding = new Rect(
                AppUtils.dpToPixels(8), AppUtils.dpToPixels(8), AppUtils.dpToPixels(8), AppUtils.dpToPixels(8)
        );
        return layout;
    }

}
