package ordering

import android.view.View
import extensions.gridItem

/**
 * Orders the attached children of RGSpanSizeGridLayout by their place in the grid: by row, then
 * by column. The smallest is the first child in the grid.
 */
object ViewPositionAscending : Comparator<View> {
    override fun compare(a: View, b: View): Int {
        val first = a.gridItem.grid.placement
        val second = b.gridItem.grid.placement
        return if (first.row != second.row) first.row.compareTo(second.row) else first.column.compareTo(second.column)
    }
}

/** ViewPositionAscending reversed: the smallest is the last child in the grid. */
object ViewPositionDescending : Comparator<View> {
    override fun compare(a: View, b: View): Int = ViewPositionAscending.compare(b, a)
}
