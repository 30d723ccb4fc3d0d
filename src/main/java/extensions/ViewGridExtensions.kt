package extensions

import android.view.View
import grid.GridLayoutParams

/**
 * The layout params that RGSpanSizeGridLayout gives each of its children; their grid (the placed
 * item) is set when the child is laid out.
 */
@Suppress("UNCHECKED_CAST")
val View.gridItem: GridLayoutParams<Int>
    get() = layoutParams as GridLayoutParams<Int>
