package grid;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks that supply per-item margins, per-section insets, section starts and the column count
 * for a layout width.
 */
public interface GridDelegate {

    /**
     * Define margin around each element within a grid.
     */
    Rect getMargin(RecyclerView.LayoutManager context, int adapterPosition);

    /**
     * Define inset within a grid section.
     */
    Rect getInsets(RecyclerView.LayoutManager context, int sectionIndex);

    /**
     * Whether the item at this adapter position begins a new section.
     */
    boolean isSectionStart(RecyclerView.LayoutManager context, int adapterPosition);

    /**
     * Define the section within the grid.
     */
    Integer getSectionIndex(RecyclerView.LayoutManager context, int adapterPosition);

    /**
     * Defines the column count of the grid.
     */
    int getColumnCount(RecyclerView.LayoutManager context, int layoutWidth);
}
