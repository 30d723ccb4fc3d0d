/*
 * Supplies per-item layout values to a grid from the item at each adapter position of a weakly
 * held RecyclerView. Every method first resolves that RecyclerView's ItemAdapter. If the view has
 * been collected or its adapter is another type, the method returns a neutral default: zero Rect,
 * null section, or one column. The loading, view-model and empty-row placeholder items share one
 * group of values: special insets, section index -2 and column count 0. Banner, promoted-card and
 * text-row items only change margins, and banners also change the column count.
 */
package app.ui;

import android.graphics.Rect;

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

import java.lang.ref.WeakReference;

import grid.GridDelegate;
import kotlin.collections.CollectionsKt;

public final class RecyclerItemDecorationProvider implements GridDelegate {
    /**
     * The weak reference keeps this provider from holding the RecyclerView in memory, which is why
     * every lookup must handle null.
     */
    public final WeakReference<RecyclerView> adapterRef;

    public RecyclerItemDecorationProvider(WeakReference<RecyclerView> weakReference) {
        this.adapterRef = weakReference;
    }

    @Override
    public Rect getInsets(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        RecyclerView recyclerView = this.adapterRef.get();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        ItemAdapter itemAdapter = adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        if (itemAdapter == null) {
            return new Rect(0,0,0,0);
        }
        // getOrNull yields null for a position outside the list, so such positions fall through to
        // the zero Rect below.
        ListItem item = CollectionsKt.getOrNull(itemAdapter.items, adapterPosition);
        if (item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem) {
            // Rect arguments are left, top, right, bottom: negative 8 dp on both sides and 16 dp
            // below, converted to pixels.
            return new Rect(
                    AppUtils.dpToPixels(-8), 0,
                    AppUtils.dpToPixels(-8), AppUtils.dpToPixels(16));
        }
        if (item instanceof ViewModelHolder.ViewModelItem) {
            return new Rect(
                    AppUtils.dpToPixels(-8), 0,
                    AppUtils.dpToPixels(-8), AppUtils.dpToPixels(16));
        }
        if (item instanceof EmptyRowHolder.EmptyItem) {
            return new Rect(
                    AppUtils.dpToPixels(-8), 0,
                    AppUtils.dpToPixels(-8), AppUtils.dpToPixels(16));
        }
        return new Rect(0,0,0,0);
    }

    @Override
    public Integer getSectionIndex(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        RecyclerView recyclerView = this.adapterRef.get();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        ItemAdapter itemAdapter = adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        if (itemAdapter == null) {
            return null;
        }
        // Placeholder items share the section index -2. Every other item, and every unresolved
        // position, returns null.
        ListItem item = CollectionsKt.getOrNull(itemAdapter.items, adapterPosition);
        if (item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem) {
            return -2;
        }
        if (item instanceof ViewModelHolder.ViewModelItem) {
            return -2;
        }
        if (item instanceof EmptyRowHolder.EmptyItem) {
            return -2;
        }
        return null;
    }

    @Override
    public boolean isSectionStart(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        // No position is ever reported as the start of a section.
        return false;
    }

    @Override
    public Rect getMargin(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        RecyclerView recyclerView = this.adapterRef.get();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        ItemAdapter itemAdapter = adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        if (itemAdapter == null) {
            return new Rect(0,0,0,0);
        }
        ListItem item = CollectionsKt.getOrNull(itemAdapter.items, adapterPosition);
        // Banner and promoted cards get 21 dp of bottom margin. Text rows get 22 dp of top margin.
        if (item instanceof PromotedCardHolder.PromotedCardItem ||
            item instanceof BannerCardHolder.BannerCardItem) {
            return new Rect(0, 0, 0, AppUtils.dpToPixels(21));
        }
        if (item instanceof TextRowHolder.TextRowItem) {
            return new Rect(0, AppUtils.dpToPixels(22), 0, 0);
        }
        return new Rect(0,0,0,0);
    }

    @Override
    public int getColumnCount(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        RecyclerView recyclerView = this.adapterRef.get();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        ItemAdapter itemAdapter = adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null;
        if (itemAdapter == null) {
            return 1;
        }
        ListItem item = CollectionsKt.getOrNull(itemAdapter.items, adapterPosition);
        // Banner items report 2 columns and placeholder items report 0. Every other item, and an
        // unresolved adapter, reports 1.
        if (item instanceof BannerCardHolder.BannerCardItem) {
            return 2;
        }
        if (item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem) {
            return 0;
        }
        if (item instanceof ViewModelHolder.ViewModelItem) {
            return 0;
        }
        if (item instanceof EmptyRowHolder.EmptyItem) {
            return 0;
        }
        return 1;
    }
}
