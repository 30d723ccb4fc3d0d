package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppUtils

/**
 * Spacing of spacing dp on the given edges of every item whose view type matches; other items get
 * none from this decoration.
 */
class SpacingDecoration(
    val spacing: Int,
    val edges: Set<Edge>,
    val matches: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    enum class Edge {
        top, bottom, left, right
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        if (!matches(viewType)) return
        val px = AppUtils.dpToPixels(spacing)
        for (edge in edges) {
            when (edge) {
                Edge.top -> outRect.top = px
                Edge.bottom -> outRect.bottom = px
                Edge.left -> outRect.left = px
                Edge.right -> outRect.right = px
            }
        }
    }
}
