/*
 * Adds spacing only at the outer edges of a RecyclerView list or grid: for each chosen edge,
 * getItemOffsets decides from the adapter position, span count and orientation whether the item
 * sits on that edge, and then sets that side of the offset rect to AppUtils.dpToPixels(spacing).
 * Grid rules are checked before linear ones, and any other layout manager gets no offset.
 * Positions alone decide the edges, so span sizes set per item play no part.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppUtils;

import kotlin.jvm.functions.Function1;

import kotlin.ranges.RangesKt;

import kotlin.ranges.IntProgression;

import java.util.List;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Value handed to AppUtils.dpToPixels for every offset this decoration sets.
     */
    public final int spacing;
    /**
     * Edges are applied in list order; a duplicate edge just sets the same side again.
     */
    public final List<Edge> edges;
    public final Function1<Integer, Boolean> filter;

    /**
     * With defaults 6, 6 & 2 is 2, so the list becomes [top]; with 0 the passed edges are kept as
     * given.
     */
    public EdgeSpacingDecoration(int spacing, List edges, Function1 filter, int defaults) {
        // Bit 2 of the mask selects the default edge list; the filter argument is not used.
        List resolved = (defaults & 2) != 0 ? kotlin.collections.CollectionsKt.listOf(Edge.top) : edges;
        this.spacing = spacing;
        this.edges = resolved;
        this.filter = null;
    }


    public enum Edge {
        top, bottom, left, right
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The layout position feeds only the filter; the edge tests below use the adapter position
        // instead.
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        Integer position = holder == null ? null : holder.getLayoutPosition();
        Boolean include = position == null || filter == null ? null : filter.invoke(position);

        // Only an explicit false from the filter stops here; a missing holder, position or filter
        // counts as include.
        if (!(include == null ? true : include))
            return;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter there is no item count, so no offsets are set at all.
        Integer itemCount = adapter == null ? null : adapter.getItemCount();

        if (itemCount == null)
            return;

        int count = itemCount;

        // Each edge sets only its own side of outRect; sides that no edge sets keep the values
        // outRect arrived with.
        for (Edge edge : edges) {
            switch (edge) {
                case top: {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();

                    // GridLayoutManager extends LinearLayoutManager, so the grid test must come
                    // first or grids would take the linear rules.
                    if (manager instanceof GridLayoutManager) {
                        GridLayoutManager grid = ((GridLayoutManager) manager);
                        int spanCount = grid.getSpanCount();

                        switch (grid.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // We need the top spacing on the FIRST item in every one of S columns.
                                int i = parent.getChildAdapterPosition(view);
                                // With span 3, positions 0, 3 and 6 start their columns and get
                                // top spacing.
                                if (i % spanCount == 0) {
                                    outRect.top = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // We need the top spacing on the FIRST S items only.
                                int i = parent.getChildAdapterPosition(view);
                                // With span 3, positions 0, 1 and 2 form the first row.
                                if (i < spanCount) {
                                    outRect.top = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                        }
                    }
                    else if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linear = ((LinearLayoutManager) manager);

                        switch (linear.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // In a horizontal list every item touches the top edge, so each
                                // one gets the spacing.
                                outRect.top = AppUtils.dpToPixels(spacing);
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // Vertical list: only adapter position 0 sits at the top.
                                if (parent.getChildAdapterPosition(view) == 0)
                                    outRect.top = AppUtils.dpToPixels(spacing);
                                break;
                            }
                        }
                    }
                    break;
                }
                case bottom: {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();

                    if (manager instanceof GridLayoutManager) {
                        GridLayoutManager grid = ((GridLayoutManager) manager);
                        int spanCount = grid.getSpanCount();

                        switch (grid.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // We need the bottom spacing on the LAST item in every one of S columns.
                                int i = parent.getChildAdapterPosition(view) + 1;
                                // With span 3, i is position + 1, so positions 2, 5 and 8 end
                                // their columns.
                                if (i % spanCount == 0) {
                                    outRect.bottom = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // We need the bottom spacing on the LAST S items.
                                IntProgression progression = RangesKt.until(count - spanCount, count);
                                // For count 10 and span 3, until(7, 10) gives first 7 and last 9,
                                // so positions 7, 8 and 9 get bottom spacing; with fewer items
                                // than spans, first goes negative and every item matches.
                                int first = progression.getFirst();
                                int last = progression.getLast();
                                int i = parent.getChildAdapterPosition(view);
                                if (first <= i && i <= last) {
                                    outRect.bottom = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                        }
                    }
                    else if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linear = ((LinearLayoutManager) manager);

                        switch (linear.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // Horizontal list: every item touches the bottom edge.
                                outRect.bottom = AppUtils.dpToPixels(spacing);
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // Vertical list: only the last adapter position, count - 1, gets
                                // bottom spacing; for 5 items that is position 4.
                                if (parent.getChildAdapterPosition(view) == count - 1)
                                    outRect.bottom = AppUtils.dpToPixels(spacing);
                                break;
                            }
                        }
                    }
                    break;
                }
                case left: {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();

                    if (manager instanceof GridLayoutManager) {
                        GridLayoutManager grid = ((GridLayoutManager) manager);
                        int spanCount = grid.getSpanCount();

                        switch (grid.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // We only need the left spacing on the FIRST S items.
                                int i = parent.getChildAdapterPosition(view);
                                // Horizontal grid: with span 3, positions 0, 1 and 2 fill the
                                // first column.
                                if (i < spanCount) {
                                    outRect.left = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // We only need the start spacing on FIRST item in every one of S rows.
                                int i = parent.getChildAdapterPosition(view);
                                // Vertical grid: with span 3, positions 0, 3 and 6 start their
                                // rows.
                                if (i % spanCount == 0) {
                                    outRect.left = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                        }
                    }
                    else if (manager instanceof LinearLayoutManager) {
                        // Linear lists get left spacing on position 0 only, whatever the
                        // orientation.
                        if (parent.getChildAdapterPosition(view) == 0)
                            outRect.left = AppUtils.dpToPixels(spacing);
                    }
                    break;
                }
                case right: {
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();

                    if (manager instanceof GridLayoutManager) {
                        GridLayoutManager grid = ((GridLayoutManager) manager);
                        int spanCount = grid.getSpanCount();

                        switch (grid.getOrientation()) {
                            case LinearLayoutManager.HORIZONTAL: {
                                // We only need the right spacing on the LAST S items.
                                IntProgression progression = RangesKt.until(count - spanCount, count);
                                // Same last-span range as the vertical grid's bottom edge: count
                                // 10 and span 3 give positions 7 through 9.
                                int first = progression.getFirst();
                                int last = progression.getLast();
                                int i = parent.getChildAdapterPosition(view);
                                if (first <= i && i <= last) {
                                    outRect.right = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                            case LinearLayoutManager.VERTICAL: {
                                // We only need the end spacing on LAST item in every one of S rows.
                                int i = parent.getChildAdapterPosition(view) + 1;
                                // With span 3, positions 2, 5 and 8 end their rows, since i is
                                // position + 1.
                                if (i % spanCount == 0) {
                                    outRect.right = AppUtils.dpToPixels(spacing);
                                }
                                break;
                            }
                        }
                    }
                    else if (manager instanceof LinearLayoutManager) {
                        // Linear lists get right spacing on the last position only, whatever the
                        // orientation.
                        if (parent.getChildAdapterPosition(view) == count - 1)
                            outRect.right = AppUtils.dpToPixels(spacing);
                    }
                    break;
                }
            }
        }
    }
}
