/*
 * Stacks an ordered list of arranged subviews along one axis inside a ConstraintLayout, building a
 * new ConstraintSet on every change. Each property setter and each append calls updateLayout. It
 * adds arranged views that are not yet children, links them end to end with spacing, pins their
 * cross-axis edges by alignment, applies the set and then puts back the sizes it saved beforehand.
 * The private arranged list follows the view's children: the remove overrides and onViewRemoved
 * drop entries. The ViewGroup removals do not rebuild the constraints, so the remaining views keep
 * those from the last updateLayout.
 */
package ui.stack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import app.drawable.Orientation
import app.ui.actions.ViewCallback
import app.ui.actions.fixWidth
import app.ui.actions.wrapHeight
import app.ui.actions.wrapLayout
import app.ui.actions.wrapView
import app.util.dpToPixels
import app.view.assignViewId
import app.view.setMargins

/**
 * Works as a ViewCallback as well as a layout, so views passed to onView become arranged subviews.
 */
open class StackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), ViewCallback {

    /**
     * Picks the cross-axis constraints. top, bottom and center apply to a horizontal axis, and
     * leading, trailing and center to a vertical one. Any other pairing goes to the else branch,
     * which pins both cross-axis edges.
     */
    enum class Alignment {
        fill,
        top,
        bottom,
        leading,
        trailing,
        center;
    }

    /**
     * fill keeps each subview's own size. fillEqually chains the subviews with equal weights.
     * fillLast stretches the last subview when the stack is not wrap-content along the axis.
     */
    enum class Distribution {
        fill,
        fillEqually,
        fillLast;
    }

    /**
     * The gap between neighbours is in dp and is truncated to an Int before conversion, so 8.7
     * gives an 8 dp gap.
     */
    var spacing: Double = 0.0
        set(value) {
            field = value
            updateLayout()
        }

    /**
     * Each of these setters rebuilds every constraint, so setting all four properties runs
     * updateLayout four times.
     */
    var axis: Orientation = Orientation.vertical
        set(value) {
            field = value
            updateLayout()
        }
    var alignment: Alignment = Alignment.fill
        set(value) {
            field = value
            updateLayout()
        }
    var distribution: Distribution = Distribution.fill
        set(value) {
            field = value
            updateLayout()
        }

    /**
     * Returns a copy, so callers cannot change the backing list; the methods below iterate this
     * snapshot.
     */
    val arrangedSubviews: List<View>
        get() = mArrangedSubviews.toList()

    private var mArrangedSubviews = ArrayList<View>()

    init {
        // The stack needs an id because updateLayout connects subviews to it by id.
        assignViewId(this)
        wrapLayout().wrapHeight()
    }

    override fun removeViewAt(index: Int) {
        // Throws IndexOutOfBoundsException when there is no child at index
        val subview = children.elementAt(index)
        if (mArrangedSubviews.contains(subview)) {
            mArrangedSubviews.remove(subview)
        }
        super.removeViewAt(index)
    }

    override fun removeView(v: View?) {
        if (mArrangedSubviews.contains(v)) {
            mArrangedSubviews.remove(v)
        }
        super.removeView(v)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Clearing after super is enough because onViewRemoved has already dropped each child;
        // this also covers arranged views that were never added as children.
        mArrangedSubviews.clear()
    }

    /**
     * Swaps in a whole new list, so a forEach that is already running over the old list keeps
     * going over the old one.
     */
    private fun setMArrangedSubviews(newValue: ArrayList<View>) {
        mArrangedSubviews = newValue
        updateLayout()
    }

    /** appendArrangedSubview under the name some callers use. */
    fun addArrangedSubview(view: View) = appendArrangedSubview(view)

    open fun appendArrangedSubview(view: View) {
        // Ignores duplicates, so a view is arranged and chained at most once.
        if (arrangedSubviews.contains(view)) return
        mArrangedSubviews.add(view)
        updateLayout()
    }

    fun clearArrangedSubviews() {
        // Each pass swaps the field for a filtered copy and removes the view, rebuilding the
        // layout each time. The loop still walks the original list, so every arranged view is
        // visited.
        mArrangedSubviews.forEach { view ->
            if (mArrangedSubviews.contains(view)) {
                setMArrangedSubviews(ArrayList(mArrangedSubviews.filter { it !== view }))
                removeView(view)
            }
        }
    }

    fun updateLayout() {
        // A fresh set holds only the constraints built here, so constraints from earlier calls are
        // not carried over. Side codes are the ConstraintSet values LEFT 1, RIGHT 2, TOP 3, BOTTOM
        // 4; id 0 is the parent.
        val constraintSet = ConstraintSet()
        val chain = mutableListOf<Int>()
        var oldPreviousSubview: View? = null
        val initialWidth = layoutParams?.width
        val initialHeight = layoutParams?.height
        // Saves each subview's width and height before applyTo so the size passes at the end can
        // restore them.
        val initialSize = mutableMapOf<View, Pair<Int?, Int?>>()
        arrangedSubviews.forEachIndexed { index, subview ->
            initialSize[subview] = Pair(subview.layoutParams?.width, subview.layoutParams?.height)
            // -1 is View.NO_ID; a subview needs a real id before it can be connected.
            if (subview.id == -1) assignViewId(subview)
            if (!children.contains(subview)) {
                addView(subview)
            }
            chain.add(subview.id)
            // The first subview is pinned to the stack's leading edge and the last to its trailing
            // edge. A single subview gets both.
            if (index == 0) {
                if (axis == Orientation.vertical) {
                    constraintSet.connect(subview.id, 3, id, 3)
                } else {
                    constraintSet.connect(subview.id, 1, id, 1)
                }
            }
            if (index == arrangedSubviews.size - 1) {
                if (axis == Orientation.vertical) {
                    constraintSet.connect(subview.id, 4, id, 4)
                } else {
                    constraintSet.connect(subview.id, 2, id, 2)
                }
            }
            // Axis ordinal 0 lays the subviews out horizontally, ordinal 1 vertically
            when (axis.ordinal) {
                0 -> {
                    if (oldPreviousSubview != null) {
                        // Joins this subview's left to the previous one's right, with the spacing
                        // as margin.
                        constraintSet.connect(subview.id, 1, oldPreviousSubview!!.id, 2, dpToPixels(spacing.toInt()))
                    }
                    when (alignment) {
                        Alignment.top -> {
                            constraintSet.connect(subview.id, 3, id, 3)
                        }
                        Alignment.bottom -> {
                            constraintSet.connect(subview.id, 4, id, 4)
                        }
                        Alignment.center -> {
                            constraintSet.connect(subview.id, 3, id, 3)
                            constraintSet.connect(subview.id, 4, id, 4)
                            constraintSet.setVerticalBias(subview.id, 0.5f)
                        }
                        else -> {
                            constraintSet.connect(subview.id, 3, id, 3)
                            constraintSet.connect(subview.id, 4, id, 4)
                        }
                    }
                }
                1 -> {
                    if (oldPreviousSubview != null) {
                        // Joins the previous subview's bottom to this one's top, with the spacing
                        // as margin.
                        constraintSet.connect(oldPreviousSubview!!.id, 4, subview.id, 3, dpToPixels(spacing.toInt()))
                    }
                    when (alignment) {
                        Alignment.leading -> {
                            constraintSet.connect(subview.id, 1, id, 1)
                        }
                        Alignment.trailing -> {
                            constraintSet.connect(subview.id, 2, id, 2)
                        }
                        Alignment.center -> {
                            constraintSet.connect(subview.id, 1, id, 1)
                            constraintSet.connect(subview.id, 2, id, 2)
                            constraintSet.setHorizontalBias(subview.id, 0.5f)
                        }
                        else -> {
                            constraintSet.connect(subview.id, 1, id, 1)
                            constraintSet.connect(subview.id, 2, id, 2)
                        }
                    }
                }
            }
            oldPreviousSubview = subview
        }
        // Only two or more subviews form a chain; all weights are 1. The horizontal chain uses
        // style 1 (spread inside) and the vertical one style 0 (spread).
        if (distribution == Distribution.fillEqually) {
            if (arrangedSubviews.size > 1) {
                chain.toIntArray().let { chainArray ->
                    val weights = FloatArray(arrangedSubviews.size) { 1F }
                    when (axis.ordinal) {
                        0 -> constraintSet.createHorizontalChain(0, 1, 0, 2, chainArray, weights, 1)
                        1 -> constraintSet.createVerticalChain(0, 3, 0, 4, chainArray, weights, 0)
                    }
                }
            }
        }
        constraintSet.applyTo(this)
        // Restore a match/wrap size along the stacking axis after applying the constraints
        when (axis.ordinal) {
            0 -> {
                // Negative values are MATCH_PARENT (-1) or WRAP_CONTENT (-2). These are written
                // back only when the stack is not constrained along that axis.
                if (initialWidth != null && initialWidth < 0) {
                    if ((layoutParams as? ConstraintLayout.LayoutParams)?.constrainedWidth != true) {
                        layoutParams.width = initialWidth
                    }
                }
            }
            1 -> {
                if (initialHeight != null && initialHeight < 0) {
                    if ((layoutParams as? ConstraintLayout.LayoutParams)?.constrainedHeight != true) {
                        layoutParams.height = initialHeight
                    }
                }
            }
        }
        arrangedSubviews.forEachIndexed { index, subview ->
            when (axis.ordinal) {
                0 -> {
                    if (distribution != Distribution.fillEqually) {
                        // A saved non-zero width is restored, since applyTo may have changed it.
                        val initialWidth = initialSize[subview]?.first
                        if (initialWidth != null && initialWidth != 0) subview.layoutParams?.width = initialWidth
                        // Sizes left at zero, match or wrap are replaced. With three subviews,
                        // fillLast and a stack width of -1, index 2 gets width 0 and stretches to
                        // the end, while indices 0 and 1 go through fixWidth.
                        if ((subview.layoutParams as? ConstraintLayout.LayoutParams)?.constrainedWidth != true && subview.layoutParams.width <= 0) {
                            if (distribution == Distribution.fillLast
                                && index >= (arrangedSubviews.size - 1)
                                && layoutParams.width != -2
                            ) {
                                (subview.wrapView().view.layoutParams as? ConstraintLayout.LayoutParams)?.width = 0
                            } else {
                                subview.wrapView().fixWidth()
                            }
                        }
                    } else {
                        // fillEqually relies on margins for spacing, because the chain replaces
                        // the spaced connections.
                        if (index != 0) subview.setMargins(left = spacing.toInt())
                    }
                    when (alignment) {
                        Alignment.top,
                        Alignment.bottom,
                        Alignment.center -> {
                            // Only the one-edge or centred alignments restore a positive height. A
                            // height still 0 after that is switched to wrapHeight, so it does not
                            // stretch.
                            val initialHeight = initialSize[subview]?.second
                            if (initialHeight != null && initialHeight > 0) {
                                subview.layoutParams?.height = initialHeight
                            }
                            if (subview.layoutParams.height == 0) {
                                subview.wrapView().wrapHeight()
                            }
                        }
                        else -> {}
                    }
                }
                1 -> {
                    if (distribution != Distribution.fillEqually) {
                        val initialHeight = initialSize[subview]?.second
                        // Same as the horizontal pass, with heights. A stack whose height is -2
                        // never gives its last subview height 0, so a wrap-content stack is not
                        // stretched.
                        if (initialHeight != null && initialHeight > 0) subview.layoutParams?.height = initialHeight
                        if ((subview.layoutParams as? ConstraintLayout.LayoutParams)?.constrainedHeight != true && subview.layoutParams.height <= 0) {
                            if (distribution == Distribution.fillLast
                                && index >= (arrangedSubviews.size - 1)
                                && layoutParams.height != -2
                            ) {
                                (subview.wrapView().view.layoutParams as? ConstraintLayout.LayoutParams)?.height = 0
                            } else {
                                subview.wrapView().wrapHeight()
                            }
                        }
                    } else {
                        if (index != 0) subview.setMargins(top = spacing.toInt())
                    }
                    when (alignment) {
                        Alignment.leading,
                        Alignment.trailing,
                        Alignment.center -> {
                            val initialWidth = initialSize[subview]?.first
                            // For the leading, trailing and center alignments, restores a non-zero
                            // width; a width still 0 goes through fixWidth.
                            if (initialWidth != null && initialWidth != 0) {
                                subview.layoutParams?.width = initialWidth
                            }
                            if (subview.layoutParams.width == 0) {
                                subview.wrapView().fixWidth()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onView(v: View) {
        // Views passed to this callback go through the same duplicate check and layout rebuild as
        // a direct append.
        appendArrangedSubview(v)
    }

    override fun onViewRemoved(v: View?) {
        // Android calls this for every child removal, including removeAllViews, so the arranged
        // list stays in step with the children.
        super.onViewRemoved(v)
        if (mArrangedSubviews.contains(v)) {
            mArrangedSubviews.remove(v)
        }
    }

}
