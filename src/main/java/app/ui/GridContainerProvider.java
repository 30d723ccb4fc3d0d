package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import grid.GridDelegate;

/**
 * The layout delegate of the search screen's media grid (held weakly, so the layout does not keep
 * it alive): every result is one cell wide, with no extra margins or insets and no sections. The
 * cells' spacing comes from the layout itself.
 */
public final class GridContainerProvider implements GridDelegate {
    public final WeakReference<View> containerRef;

    public GridContainerProvider(WeakReference<View> containerRef) {
        this.containerRef = containerRef;
    }

    @Override
    public Rect getMargin(RecyclerView.LayoutManager context, int adapterPosition) {
        return new Rect(0, 0, 0, 0);
    }

    @Override
    public Rect getInsets(RecyclerView.LayoutManager context, int sectionIndex) {
        return new Rect(0, 0, 0, 0);
    }

    @Override
    public boolean isSectionStart(RecyclerView.LayoutManager context, int adapterPosition) {
        return false;
    }

    @Override
    public Integer getSectionIndex(RecyclerView.LayoutManager context, int adapterPosition) {
        return null;
    }

    /** Every result takes one column, also once the list is gone. */
    @Override
    public int getColumnCount(RecyclerView.LayoutManager context, int adapterPosition) {
        return 1;
    }
}
