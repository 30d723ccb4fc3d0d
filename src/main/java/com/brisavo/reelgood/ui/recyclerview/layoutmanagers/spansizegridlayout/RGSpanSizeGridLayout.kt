/*
 * Lays out a RecyclerView as a scrolling grid. Each layout pass derives a span count from the
 * available size and the sizing rule, has a fresh GridLayouter place every adapter item into rows,
 * and then attaches views only for a window of rows that begins at the cursor row. The scroll
 * methods move the attached children, call layoutRows to add a row on the side being scrolled
 * toward when their edge tests pass, and then recycle views whose rows fall outside the window.
 * cursor and rowWindow are the state that layoutRows, the scroll methods and recycleOutOfWindow
 * share. gridDelegate must be set before any layout that has items, and children must carry
 * GridLayoutParams, which layoutRows casts to.
 */
package com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import extensions.gridItem
import grid.Alignment
import grid.GridDelegate
import grid.GridItemSize
import grid.GridLayoutParams
import grid.GridLayouter
import grid.GridRow
import grid.GridSpacing
import grid.ScrollDirection
import grid.SizingDirection
import timber.log.Timber
import ordering.ViewPositionAscending
import ordering.ViewPositionDescending

/*
 * A grid layout which by default tries to size all children to match a certain span size (grid layout grid distance)
 * Optional: Instead of using a fixed span size it can then scale up the item's size to fill the available space. see: [GridSpacing]
 * This is scrollable and will recycle views.
 */
class RGSpanSizeGridLayout(
    val sizingRule: GridSpacing,
    val sizingDirection: SizingDirection,
    val scrollDirection: ScrollDirection,
    spanCount: Int
) : RecyclerView.LayoutManager() {

    /**
     * Supplies the per-item column count, section starts, margins, insets and an optional length
     * along the scroll direction. It is dereferenced with !!, so it must be set before
     * onLayoutChildren runs with a non-empty adapter.
     */
    @JvmField
    var gridDelegate: GridDelegate? = null

    /**
     * Holds the constructor's span count and is given each span count computed in
     * onLayoutChildren. As a BehaviorRelay it replays the latest value to new subscribers.
     */
    val spanCountSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(spanCount)

    // index of the first row that is laid out
    var cursor: Int = 0

    // number of rows that are kept laid out, starting at the cursor
    var rowWindow: Int = 0

    /**
     * Starts as the constructor value and is overwritten at the start of every onLayoutChildren.
     * itemSize reads it, so item sizes always use the count from the latest pass.
     */
    var spanCount: Int = spanCount

    // spacing between columns (horizontal mode) / rows (vertical mode)
    @JvmField var itemSpacing: Int = 0

    /** itemSpacing, under the name the grid's Kotlin callers read and set it by. */
    var interitemSpacing: Int
        get() = itemSpacing
        set(value) {
            itemSpacing = value
        }

    /**
     * Used only when building the GridLayouter config in onLayoutChildren; layoutRows itself
     * advances rows by interitemSpacing.
     */
    @JvmField
    var lineSpacing: Int = 0

    // size of a single grid cell
    var gridSize: Size = Size(0, 0)
    /**
     * Owns the computed rows and the placedItems map keyed by adapter position. It is replaced on
     * every layout pass, so row indices read earlier from view grid data refer to the layouter
     * that was current when those views were laid out.
     */
    var gridLayouter: GridLayouter<Int>

    /**
     * An extra inset on top of the RecyclerView's own padding. It shrinks availableWidth and
     * availableHeight and sets the start and end bounds in the scroll methods.
     */
    @JvmField
    var padding: Rect = Rect(0, 0, 0, 0)

    /**
     * Gives gridLayouter a value before the first layout. This config passes zero spacing and an
     * empty padding, and onLayoutChildren replaces it with a full config.
     */
    init {
        gridLayouter = GridLayouter(GridLayouter.GridConfig(spanCount, sizingRule, sizingDirection, scrollDirection, availableWidth, availableHeight, 0, 0, Rect(0, 0, 0, 0)))
    }

    // The smallest visible view
    fun firstVisibleView(): View? = visibleChildren().minWithOrNull(ViewPositionAscending)

    // The largest visible view
    fun lastVisibleView(): View? = visibleChildren().minWithOrNull(ViewPositionDescending)

    /**
     * Returns every attached child in child-index order, whether or not it lies inside the visible
     * bounds; firstVisibleView and lastVisibleView pick from this list.
     */
    fun visibleChildren(): List<View> = (0 until childCount).mapNotNull { i -> getChildAt(i) }

    /**
     * Counts the rows of the current layouter, including rows that hold only null items.
     */
    fun rowCount(): Int = gridLayouter.rows.size

    /**
     * The width left for items after both the view padding and the extra padding rect are removed;
     * it feeds the span count and rowWindow computations.
     */
    val availableWidth: Int
        get() = width - paddingLeft - paddingRight - padding.left - padding.right

    val availableHeight: Int
        get() = height - paddingTop - paddingBottom - padding.top - padding.bottom

    /**
     * Removes and recycles every attached view whose grid row lies outside
     * cursor..cursor+rowWindow-1. For example, cursor 3 and rowWindow 6 keep rows 3 through 8.
     * Views are collected first and removed afterward, so the child list is not changed while it
     * is being walked.
     */
    fun recycleOutOfWindow(recycler: RecyclerView.Recycler) {
        if (childCount == 0) return

        val startRow = cursor
        val endRow = cursor + rowWindow - 1
        val recycledViews = visibleChildren()
            .fold(mutableListOf<View>()) { acc: MutableList<View>, outOfWindow: View ->
                val position = outOfWindow.gridItem.grid.placement.row
                if (position < startRow || position > endRow) {
                    acc.add(outOfWindow)
                }
                acc
            }
        // recycle the views
        recycledViews.forEach { view ->
            Timber.d("Recycling view at adapter pos: ${view.gridItem.grid.adapterPosition}")
            removeAndRecycleView(view, recycler)
        }
    }

    /**
     * Scans the attached children linearly and matches on the adapter position stored in each
     * view's grid data. It returns null when no attached view holds that position, including when
     * nothing is attached.
     */
    override fun findViewByPosition(position: Int): View? {
        val count = childCount
        if (count > 0) {
            for (item in 0 until count) {
                val view = getChildAt(item)
                view?.gridItem?.grid?.adapterPosition?.let {
                    if (it == position) {
                        return view
                    }
                }
            }
        }
        return null
    }

    /**
     * Vertical and horizontal scrolling exclude each other; only the axis given by scrollDirection
     * reports itself as scrollable.
     */
    override fun canScrollVertically(): Boolean {
        return scrollDirection == ScrollDirection.vertical
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollDirection == ScrollDirection.horizontal
    }

    /**
     * Drops every attached view so that views bound by the old adapter are not kept on screen for
     * the new one.
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
    }

    /**
     * Returns the distance actually moved, with the same sign as dx; RecyclerView treats a result
     * smaller than dx as reaching an edge. The loop moves the children in steps until the full dx
     * is used or an edge row stops it.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        var finalDx = 0

        // For negative dx the step is capped by the gap between the first view's left edge and the
        // start bound. For example, dx -50, start 0 and firstLeft -30 give min(max(0, 30), 0 -
        // (-50)) = 30: children move right by 30 and finalDx becomes -30.
        if (dx < 0) {
            val start = padding.left
            val end = width - padding.right
            while (finalDx > dx) {
                val firstView = firstVisibleView()!!
                val firstLeft = getDecoratedLeft(firstView) - ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
                val lastView = lastVisibleView()!!
                val lastLeft = getDecoratedLeft(lastView) - ((lastView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)

                // Scroll left
                val itemOffset = Math.min(Math.max(0, start - firstLeft), finalDx - dx)
                offsetChildrenHorizontal(itemOffset)
                finalDx -= itemOffset

                // The first view sitting in row 0 means there is no earlier row to bring in, so
                // scrolling stops here even if part of dx is unused.
                if (firstView.gridItem.grid.placement.row == 0) {
                    break
                }

                // Lays out one earlier row before the first view, anchored at start, so that
                // content exists for the next step of the loop.
                if (lastLeft >= end || firstLeft >= start) {
                    layoutRows(anchorEdge = Alignment.start, startX = 0, startY = 0, recycler = recycler, state = state)
                }
            }
        } else if (dx > 0) {
            val start = padding.left
            val end = width - padding.right
            while (finalDx < dx) {
                val firstView = firstVisibleView()!!
                val firstRight = getDecoratedRight(firstView) + ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                val lastView = lastVisibleView()!!
                val lastRight = getDecoratedRight(lastView) + ((lastView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

                // Scroll right
                val itemOffset = Math.min(Math.max(0, lastRight - end), dx - finalDx)
                offsetChildrenHorizontal(-itemOffset)
                finalDx += itemOffset

                // The last view's bottomRow reaching the row count means the final row is
                // attached, so no further row can be laid out after it.
                if (lastView.gridItem.grid.placement.bottomRow >= rowCount()) {
                    break
                }

                // Lays out the next row after the last view once the first view's right edge has
                // crossed the start bound or the last view's right edge is inside the end bound.
                if (firstRight <= start || lastRight <= end) {
                    layoutRows(anchorEdge = Alignment.end, startX = 0, startY = 0, recycler = recycler, state = state)
                }
            }
        }
        recycleOutOfWindow(recycler)

        return finalDx
    }

    /**
     * Works like scrollHorizontallyBy along the vertical axis and returns the signed distance
     * moved, which may be less than dy at the top or bottom of the grid.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        var finalDy = 0

        if (dy < 0) {
            val start = padding.top
            val end = height - padding.bottom
            while (finalDy > dy) {
                val firstView = firstVisibleView()!!
                val firstTop = getDecoratedTop(firstView) - ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                val lastView = lastVisibleView()!!
                val lastTop = getDecoratedTop(lastView) - ((lastView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

                // Scroll up
                val itemOffset = Math.min(Math.max(0, start - firstTop), finalDy - dy)
                offsetChildrenVertical(itemOffset)
                finalDy -= itemOffset

                if (firstView.gridItem.grid.placement.row == 0) {
                    break
                }

                // Adds one row above the first view, anchored at top, when the last view's top has
                // reached or passed the end bound.
                if (lastTop >= end) {
                    layoutRows(anchorEdge = Alignment.top, startX = 0, startY = 0, recycler = recycler, state = state)
                }
            }
        } else if (dy > 0) {
            val start = padding.top
            val end = height - padding.bottom
            while (finalDy < dy) {
                val firstView = firstVisibleView()!!
                val firstBottom = getDecoratedBottom(firstView) + ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                val lastView = lastVisibleView()!!
                val lastBottom = getDecoratedBottom(lastView) + ((lastView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Scroll Down
                val itemOffset = Math.min(Math.max(0, lastBottom - end), dy - finalDy)
                offsetChildrenVertical(-itemOffset)
                finalDy += itemOffset

                // Stops when the last view's bottomRow equals the row count, meaning the last row
                // of the grid is attached.
                if (lastView.gridItem.grid.placement.bottomRow == rowCount()) {
                    break
                }

                // should layout?
                val shouldLayoutAbove = firstBottom <= start

                // A new row is added after the last view only once the first view's bottom has
                // scrolled past the top bound.
                if (shouldLayoutAbove) {
                    layoutRows(anchorEdge = Alignment.bottom, startX = 0, startY = 0, recycler = recycler, state = state)
                }
            }
        }
        recycleOutOfWindow(recycler)

        return finalDy
    }

    /**
     * Jumps by moving the cursor to the target item's row and rebuilding from scratch. The next
     * onLayoutChildren finds no children, so it lays out that row at the top padding. placedItems
     * must hold the position, which requires an earlier layout pass.
     */
    override fun scrollToPosition(position: Int) {
        if (position >= itemCount) {
            Timber.e("Cannot scroll to $position, item count is $itemCount")
            return
        }
        val scrollChildIndex = gridLayouter.placedItems[position]!!.placement.row
        cursor = scrollChildIndex
        removeAllViews()
        requestLayout()
    }

    /**
     * Hands the target position to a ZeroVectorScroller and lets RecyclerView run it; positions at
     * or beyond itemCount are logged and ignored.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        if (position >= itemCount) {
            Timber.e("Cannot scroll to $position, item count is $itemCount")
            return
        }

        val scroller = ZeroVectorScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * Turns a delegate column count into a preferred GridItemSize, where 0 means use spanCount.
     * When the scroll and sizing directions match, the item is displayedUnits rows by 1 column;
     * otherwise it is 1 row by min(spanCount, displayedUnits) columns. For example, vertical
     * scroll with horizontal sizing, spanCount 4 and a request of 6 gives 1 row by 4 columns.
     */
    fun itemSize(numberOfVisibleUnits: Int): GridItemSize {
        val units = spanCount
        val displayedUnits = if (numberOfVisibleUnits == 0) units else numberOfVisibleUnits

        // 1. let's analyze the sizing direction:

        val autoscaling = when {
            scrollDirection == ScrollDirection.horizontal && sizingDirection == SizingDirection.horizontal -> true
            scrollDirection == ScrollDirection.vertical && sizingDirection == SizingDirection.vertical -> true
            else -> false
        }

        // 2. the span count only limits the number of units when not autoscaling
        val visibleUnits = if (autoscaling) 1 else Math.min(units, displayedUnits)
        val rows = if (autoscaling) displayedUnits else 1
        val cols = if (autoscaling) 1 else visibleUnits

        return GridItemSize(rows, cols)
    }

    /**
     * This method based on the cursor (current scroll offset value) determines the row to start. It places rows starting from the cursor offset and rowWindow rows of dimension after.
     */
    fun layoutRows(anchorEdge: Alignment, startX: Int, startY: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Determine the position of X to start inserting view
        var startX0 = startX
        // startX0 and startY0 mark the leading edge of the row being placed and move by row extent
        // plus spacing after each row.
        var startY0 = startY

        // Track the first row to lay out and how many rows follow it
        var childRow = cursor
        // childRow and childRowWindow select the rows taken from gridLayouter.rows. They start at
        // the stored window and are narrowed by the anchor branch when children are already
        // attached.
        var childRowWindow = rowWindow
        if (childCount > 0) {
            when (anchorEdge) {
                // Appending continues after the last view. Only the coordinate along the scroll
                // axis matters later, because the cross-axis position comes from each item's
                // frame.
                Alignment.bottom, Alignment.end -> {
                    // continue after the last visible view
                    val view = lastVisibleView()!!
                    val item = view.gridItem.grid
                    startX0 = if (anchorEdge == Alignment.bottom) getDecoratedRight(view) else getDecoratedRight(view) + interitemSpacing + item.padding.left
                    startY0 = if (anchorEdge == Alignment.bottom) getDecoratedBottom(view) + interitemSpacing + item.padding.bottom else getDecoratedBottom(view)
                    // look forward for the next row that holds items
                    val rows = gridLayouter.rows
                    val row = item.placement.row
                    // Finds the next row that holds at least one item, skipping rows made only of
                    // nulls. For example, at row 4 with rows 5 and 6 empty and row 7 filled,
                    // childRowWindow is 4 and rows 5 to 8 are taken. With no such row, the window
                    // is 1, which is just row 5.
                    val nextRow = if (row <= rows.size - 1 && row >= 0) {
                        (row + 1 until rows.size).firstOrNull { i -> rows[i].items.any { it != null } }?.let { rows[it] }
                    } else {
                        null
                    }
                    childRowWindow = if (nextRow == null) 1 else nextRow.index - row + 1
                    cursor++
                    childRow = row + 1
                }
                // Prepending starts from the first view. Rows placed here grow toward smaller
                // coordinates, so the start position is the near edge minus spacing.
                Alignment.top, Alignment.start -> {
                    // continue before the first visible view
                    val view = firstVisibleView()!!
                    val item = view.gridItem.grid
                    startX0 = if (anchorEdge == Alignment.top) getDecoratedLeft(view) else getDecoratedLeft(view) - interitemSpacing - item.padding.left
                    startY0 = if (anchorEdge == Alignment.top) getDecoratedTop(view) - interitemSpacing - item.padding.top else getDecoratedTop(view)
                    // look backward for the previous row that holds items
                    val rows = gridLayouter.rows
                    val row = item.placement.row
                    val previousRow = if (row <= rows.size - 1 && row >= 0) {
                        (row - 1 downTo 0).firstOrNull { i -> rows[i].items.any { it != null } }?.let { rows[it] }
                    } else {
                        null
                    }
                    // Steps back to the nearest earlier filled row, or to cursor - 1 when none is
                    // found, and makes it the new cursor; only that one row is laid out.
                    childRow = previousRow?.index ?: (cursor - 1)
                    cursor = childRow
                    childRowWindow = 1
                }
                // No anchor keeps the first attached view's corner as the start. This applies only
                // when views are still attached; after onLayoutChildren has detached everything,
                // the passed-in start is used.
                Alignment.none -> {
                    // keep the position of the first visible view
                    val view = firstVisibleView()!!
                    startX0 = getDecoratedLeft(view)
                    startY0 = getDecoratedTop(view)
                }
            }
        }
        // Keeps the cursor within the row indices after the anchor branches move it.
        if (cursor < 0) {
            cursor = 0
        }
        if (cursor >= rowCount()) {
            cursor = rowCount() - 1
        }
        // filter the rows to add based on the start row
        if (childRow < 0) {
            childRowWindow += childRow
            childRow = 0
        }
        // The end index is clamped to the list size and to at least 0, so a window running past
        // the last row yields only the rows that exist.
        val gridRows: List<GridRow<Int>> = gridLayouter.rows.let {
            when {
                childRow >= it.size -> emptyList()
                else -> it.subList(childRow, Math.max(0, Math.min(it.size, childRowWindow + childRow)))
            }
        }
        // rows placed before the visible ones are added in reverse order
        val rows = when (anchorEdge) {
            Alignment.top, Alignment.start -> gridRows.asReversed()
            else -> gridRows
        }
        // orthogonalLength tracks the largest extent of the row's items along the scroll axis,
        // padding included. It stays -1 when the row has only null slots.
        rows.forEach { gridRow ->
            var orthogonalLength = -1
            gridRow.items.forEach { item ->
                item?.let { rowItem ->
                    // get view on adapter. will return a new or recycled view. NOTE: sizes may vary because they are recycled old view
                    val view = recycler.getViewForPosition(rowItem.adapterPosition)

                    // add view to the recycler
                    when (anchorEdge) {
                        // Prepended views go to index 0 and appended ones to the end, so the child
                        // order follows the grid order.
                        Alignment.top -> addView(view, 0)
                        Alignment.bottom -> addView(view, childCount)
                        Alignment.start -> addView(view, 0)
                        Alignment.end -> addView(view, childCount)
                        Alignment.none -> addView(view, childCount)
                    }

                    // placement computed by the grid layouter
                    val gridItem = gridLayouter.placedItems[rowItem.adapterPosition]!!

                    // attach the grid placement information to the current layout params. only needed outside of pre-layout
                    if (!state.isPreLayout) {
                        // Stores the placement on the view outside pre-layout, so later lookups by
                        // findViewByPosition, recycleOutOfWindow and the scroll methods read this
                        // placement.
                        @Suppress("UNCHECKED_CAST")
                        (view.layoutParams as GridLayoutParams<Int>).grid = gridItem
                    }

                    // Manually measure the items. The delegate may override the size along the scroll direction
                    val itemHeight = gridDelegate!!.getSectionIndex(this, rowItem.adapterPosition)
                    when (scrollDirection) {
                        ScrollDirection.vertical -> {
                            // The cross-axis size is the frame width minus the item's horizontal
                            // padding, so the view fills its grid cell inside its insets.
                            val width = gridItem.frame.width() - gridItem.padding.left - gridItem.padding.right
                            view.layoutParams.run {
                                this.width = width
                                if (itemHeight != null) {
                                    this.height = itemHeight
                                } else {
                                    this.height = gridItem.frame.height()
                                }
                            }
                            measureChildWithMargins(view, 0, 0)
                            val measuredHeight = if (itemHeight == null) gridItem.frame.height() else view.measuredHeight
                            // Appending places the view below startY0. For example, startY0 100,
                            // padding.top 10 and height 200 give top 110 and bottom 310. With a
                            // top anchor the view is placed above startY0 instead.
                            val top = when (anchorEdge) {
                                Alignment.top -> startY0 - measuredHeight - (gridItem.padding.top + gridItem.padding.bottom)
                                else -> gridItem.padding.top + startY0
                            }
                            val bottom = if (anchorEdge == Alignment.top) {
                                startY0 - gridItem.padding.bottom
                            } else {
                                gridItem.padding.top + startY0 + measuredHeight
                            }
                            layoutDecoratedWithMargins(
                                view,
                                gridItem.frame.left + gridItem.padding.left,
                                top,
                                gridItem.frame.right - gridItem.padding.right,
                                bottom
                            )
                            // The row's extent is its tallest item plus that item's vertical
                            // padding, so mixed heights in one row never overlap the next row.
                            val extentOffset = gridItem.padding.top + gridItem.padding.bottom + measuredHeight
                            if (extentOffset > orthogonalLength) {
                                orthogonalLength = extentOffset
                            }
                        }
                        ScrollDirection.horizontal -> {
                            // Mirrors the vertical case: the frame sets the height, and the width
                            // comes from the delegate override or the frame width.
                            val height = gridItem.frame.height() - gridItem.padding.top - gridItem.padding.bottom
                            view.layoutParams.run {
                                if (itemHeight != null) {
                                    this.width = itemHeight
                                } else {
                                    this.width = gridItem.frame.width()
                                }
                                this.height = height
                            }
                            measureChildWithMargins(view, 0, 0)
                            val measuredWidth = if (itemHeight == null) gridItem.frame.width() else view.measuredWidth
                            val left = when (anchorEdge) {
                                Alignment.start -> startX0 - measuredWidth - (gridItem.padding.left + gridItem.padding.right)
                                else -> gridItem.padding.left + startX0
                            }
                            val right = when (anchorEdge) {
                                Alignment.start -> startX0 - gridItem.padding.right
                                else -> gridItem.padding.left + startX0 + measuredWidth
                            }

                            layoutDecoratedWithMargins(
                                view,
                                left,
                                gridItem.frame.top + gridItem.padding.top,
                                right,
                                gridItem.frame.bottom - gridItem.padding.bottom
                            )
                            // The row's extent along the horizontal scroll axis is its widest item
                            // plus that item's horizontal padding.
                            val extentOffset = gridItem.padding.left + gridItem.padding.right + measuredWidth
                            if (extentOffset > orthogonalLength) {
                                orthogonalLength = extentOffset
                            }
                        }
                    }
                }
            }
            // after preparing the row, move the cursor of the next row. the offset depends on the anchorEdge.
            if (orthogonalLength != -1) {
                // Moves the start to the next row: backward for top and start, forward for bottom
                // and end, and along the scroll axis for none. A row with no items leaves the
                // start unchanged.
                when (anchorEdge) {
                    Alignment.top -> startY0 -= interitemSpacing + orthogonalLength
                    Alignment.bottom -> startY0 += interitemSpacing + orthogonalLength
                    Alignment.start -> startX0 -= interitemSpacing + orthogonalLength
                    Alignment.end -> startX0 += interitemSpacing + orthogonalLength
                    Alignment.none -> when (scrollDirection) {
                        ScrollDirection.vertical -> startY0 += interitemSpacing + orthogonalLength
                        ScrollDirection.horizontal -> startX0 += interitemSpacing + orthogonalLength
                    }
                }
            }
        }
    }

    /**
     * Rebuilds everything in order: span count, grid cell size, a new GridLayouter with every item
     * placed, the row window, and then the attached views. scrollToPosition depends on this method
     * restarting from the cursor when no views are attached.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // calculate span count by: item size and the view bounds
        spanCount = when (scrollDirection) {
            // The span count is the available cross-axis length divided by one cell plus spacing,
            // with a minimum of 1. For example, width 1000, span size 180 and spacing 20 give 1000
            // / 200 = 5.
            ScrollDirection.vertical -> availableWidth / (when (val rule = sizingRule) {
                is GridSpacing.ScaledSpacing -> rule.spanSize
                is GridSpacing.FixedSpacing -> rule.width
            } + interitemSpacing)
            ScrollDirection.horizontal -> availableHeight / (when (val rule = sizingRule) {
                is GridSpacing.ScaledSpacing -> rule.spanSize
                is GridSpacing.FixedSpacing -> rule.height
            } + interitemSpacing)
        }.let { v -> Math.max(1, v) }
        // Publishes the new span count to subscribers before the grid is rebuilt.
        spanCountSubject.accept(spanCount)

        gridSize = computeSize(
            spancount = spanCount,
            availableHeight = availableHeight,
            availableWidth = availableWidth,
            sizingRule = sizingRule,
            scrollDirection = scrollDirection,
            interitemSpacing = interitemSpacing
        )

        // immediately reload the grid layouter
        gridLayouter = GridLayouter(GridLayouter.GridConfig(spanCount, sizingRule, sizingDirection, scrollDirection, availableWidth, availableHeight, interitemSpacing, lineSpacing, padding))

        // Every adapter index is placed, and its value is the index itself, so placedItems can be
        // looked up by adapter position.
        val itemCount = itemCount
        // place every adapter item in the grid
        if (itemCount > 0) (0 until itemCount).forEach {
            val columnCount = gridDelegate!!.getColumnCount(this, it)
            val isSectionStart = gridDelegate!!.isSectionStart(this, it)
            val margin = gridDelegate!!.getMargin(this, it)
            val insets = gridDelegate!!.getInsets(this, it)
            gridLayouter.placeItem(
                index = it,
                value = it,
                preferredSize = itemSize(columnCount),
                isSectionStart = isSectionStart,
                margin = margin,
                padding = insets,
                items = null
            )
        }

        // calculate the rowWindow
        rowWindow = when (scrollDirection) {
            // The window holds the rows that fit plus two, plus one more for a partial row, and is
            // capped at the row count. For example, height 1000 and cell height 300 give 3 + 2 + 1
            // = 6. gridSize must be non-zero along the scroll axis for these divisions.
            ScrollDirection.vertical -> {
                (availableHeight / gridSize.height + 2).let {
                    if ((availableHeight % gridSize.height) > 0) it + 1 else it
                }
            }
            ScrollDirection.horizontal -> {
                (availableWidth / gridSize.width + 2).let {
                    if ((availableWidth % gridSize.width) > 0) it + 1 else it
                }
            }
        }
        if (rowWindow > rowCount()) rowWindow = rowCount()

        // Detach all views when the adapter is empty
        if (getItemCount() == 0) {
            // With an empty adapter all views are scrapped and nothing else is laid out, although
            // the rebuilt layouter and spanCount remain.
            detachAndScrapAttachedViews(recycler)
            return
        }

        // A pre-layout pass with nothing attached has no views to animate, so it is skipped.
        if (childCount == 0 && state.isPreLayout) {
            // Nothing to do!
            return
        }
        // start at the padding, or at the first visible view if there is one
        var startX = 0 + padding.left
        var startY = 0 + padding.top

        if (childCount > 0) {

            // preserve the visible views's position.
            val view = firstVisibleView()!!

            // Keeps the first view's current corner so that relayout does not jump the visible
            // content back to the padding.
            startX = getDecoratedLeft(view)
            startY = getDecoratedTop(view)
        }

        // Clear all attached views into the recycle bin
        detachAndScrapAttachedViews(recycler)

        // Fill the grid for the initial layout of views
        layoutRows(
            anchorEdge = Alignment.none,
            startX = startX,
            startY = startY,
            recycler = recycler,
            state = state
        )
    }

    /**
     * Reads a SavedState when one is given, but nothing from it is applied to cursor or the
     * layout.
     */
    override fun onRestoreInstanceState(savedState: Parcelable?) {
        if (savedState is SavedState) {
            // the saved position is not restored
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Saves the adapter position of the first visible view, or 0 when nothing is attached or
        // it has no grid data.
        return SavedState(firstVisibleView()?.gridItem?.grid?.adapterPosition ?: 0)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        // XML-inflated children get GridLayoutParams so that layoutRows can attach grid placements
        // to them.
        return GridLayoutParams<Int>(c, attrs)
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Returning false for other types makes RecyclerView convert those params through
        // generateLayoutParams.
        return lp is GridLayoutParams<*>
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // Keeps margins when the incoming params carry them, so measureChildWithMargins and
        // layoutDecoratedWithMargins still honour those margins.
        return if (lp is ViewGroup.MarginLayoutParams) {
            GridLayoutParams<Int>(lp as ViewGroup.MarginLayoutParams) as RecyclerView.LayoutParams
        } else {
            GridLayoutParams<Int>(lp) as RecyclerView.LayoutParams
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return when (scrollDirection) {
            // The default fills the cross axis and wraps along the scroll axis; layoutRows
            // overwrites both sizes for every view it places.
            ScrollDirection.vertical -> GridLayoutParams<Int>(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ScrollDirection.horizontal -> GridLayoutParams<Int>(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Only replaces the rect and does not request a layout. The new padding reaches the layouter
     * config at the next onLayoutChildren, while the scroll bounds use it at once.
     */
    fun updatePadding(newPadding: Rect) {
        padding = newPadding
    }

    // Saved structure
    data class SavedState(val firstVisiblePosition: Int) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState =
                    SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> =
                    arrayOfNulls(size)
            }
        }

        /**
         * Reads the single int in the same order that writeToParcel writes it.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt()
        )

        /**
         * Writes only the first visible position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(firstVisiblePosition)
        }

        /**
         * No file descriptors are written, so the contents flags are 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the label State rather than the class name in its output.
         */
        override fun toString(): String {
            return "State(firstVisiblePosition=$firstVisiblePosition)"
        }
    }
}
