/*
 * Puts spacing between RecyclerView items by setting the chosen sides of each item's offset rect
 * to AppUtils.dpToPixels(spacing). Top and left skip adapter position 0, so they only separate
 * items, while bottom and right apply to every item; an optional filter on the layout position can
 * exclude items.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppUtils;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SideSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final List<Side> sides;
    public final Function1<Integer, Boolean> filter;

    public SideSpacingDecoration(int spacing, List<? extends Side> directions, Function1<? super Integer, Boolean> filter) {
        this.spacing = spacing;
        this.sides = (List<Side>) directions;
        this.filter = (Function1<Integer, Boolean>) filter;
    }

    /**
     * Without the 2 bit, as with 4 where 4 & 2 is 0, the side list passed on is null.
     */
    public SideSpacingDecoration(int pixels, List directions, Function1 filter, int defaults) {
        // Bit 2 of the mask selects the default side list; the other arguments are not used.
        this(pixels, (defaults & 2) != 0 ? kotlin.collections.CollectionsKt.listOf(Side.top) : null, null);
    }

    /** Spacing above every item but the first (the default side, no filter). */
    public SideSpacingDecoration(int spacing) {
        // 6 & 2 is 2, so the side list is [top].
        this(spacing, null, null, 6);
    }

    public enum Side {
        top, bottom, left, right
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        Integer position = holder == null ? null : holder.getLayoutPosition();
        // A filter that returns false for an item's layout position leaves all of its offsets
        // untouched; with no filter, every item is included.
        Boolean include = position == null || filter == null ? null : filter.invoke(position);

        if (!(include == null ? true : include))
            return;

        for (Side direction : sides) {
            switch (direction) {
                case top: {
                    // Adapter position 0 gets no top spacing; with three items, positions 1 and 2
                    // get it.
                    if (parent.getChildAdapterPosition(view) == 0)
                        break;
                    outRect.top = AppUtils.dpToPixels(spacing);
                    break;
                }

                // Every item gets bottom spacing, the last one included.
                case bottom: {
                    outRect.bottom = AppUtils.dpToPixels(spacing);
                    break;
                }

                case left: {
                    if (parent.getChildAdapterPosition(view) == 0)
                        break;
                    outRect.left = AppUtils.dpToPixels(spacing);
                    break;
                }

                case right: {
                    outRect.right = AppUtils.dpToPixels(spacing);
                    break;
                }
            }
        }
    }
}
