/*
 * Extends RecyclerView layout params with a slot for the placed grid item that a child view
 * belongs to; the four constructors only forward to the base class.
 */
package grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridLayoutParams<Element> extends RecyclerView.LayoutParams {

    public PlacedItem<Element> grid;

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }
    public GridLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Returns the placed item, or throws an uninitialized-property exception if grid was never
     * set, so callers must assign it first.
     */
    public final PlacedItem<Element> getGrid() {
        PlacedItem<Element> placedItem = this.grid;
        if (placedItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionRGSpannableGrid");
        }
        return placedItem;
    }
}
