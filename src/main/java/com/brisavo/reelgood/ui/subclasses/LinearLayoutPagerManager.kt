/*
 * Every layout params this manager creates passes through sized, which sets the length along the
 * scroll axis to the page size; checkLayoutParams rejects params whose length no longer matches,
 * so RecyclerView regenerates them through generateLayoutParams(lp) and items follow a change in
 * the page size. The cross axis is left to the item's own params.
 */
package com.brisavo.reelgood.ui.subclasses

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A LinearLayoutManager that sizes every item to the page divided by itemsPerPage, so 1.2 items
 * per page shows one item and a peek of the next.
 */
class LinearLayoutPagerManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val itemsPerPage: Double
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * A mismatch, for example after the RecyclerView is resized, returns false, and RecyclerView
     * then replaces the params through generateLayoutParams(lp), which resizes them.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean =
        super.checkLayoutParams(lp) && lp != null && itemSize(lp) == pageItemSize()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        sized(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
        sized(super.generateLayoutParams(lp))

    private fun itemSize(lp: RecyclerView.LayoutParams): Int =
        if (orientation == HORIZONTAL) lp.width else lp.height

    private fun sized(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val size = pageItemSize()
        if (orientation == HORIZONTAL) lp.width = size else lp.height = size
        return lp
    }

    private fun pageItemSize(): Int {
        // Page length is measured inside the padding: width 1000 with 20 padding at each end gives
        // 960, and 960 / 1.2 rounds to 800.
        val page = if (orientation == HORIZONTAL) width - paddingStart - paddingEnd else height - paddingTop - paddingBottom
        return (page / itemsPerPage).roundToInt()
    }
}
