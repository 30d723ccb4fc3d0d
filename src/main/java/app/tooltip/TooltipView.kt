package app.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.AppUtils

/**
 * A tooltip's bubble: a rounded box holding the message and an optional button. Once both bounds
 * are set (global coordinates), it places itself on the side of the anchor that position names,
 * distanceWithView pixels away, inside the container and at least margin pixels from its edges.
 */
class TooltipView(context: Context) : FrameLayout(context) {
    private val childView = TextAndButtonLayout(context, null, 0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    internal var position: Edge = Edge.BOTTOM

    internal var distanceWithView: Int = 0

    /** The closest the bubble comes to the container's edges, in pixels. */
    var margin: Int = 0

    var bubbleColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var containerBounds: Rect? = null
        set(value) {
            field = value
            requestLayout()
        }

    var anchorBounds: Rect? = null
        set(value) {
            field = value
            requestLayout()
        }

    /** Run once the bubble has been dismissed (after its fade when animated). */
    var onDismissed: Runnable? = null

    init {
        setWillNotDraw(false)
        childView.orientation = LinearLayout.VERTICAL
        addView(childView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun getChildView(): TextAndButtonLayout = childView

    /** Back to the state before a show: no bounds, no offset, fully opaque. */
    fun reset() {
        animate().cancel()
        containerBounds = null
        anchorBounds = null
        translationX = 0f
        translationY = 0f
        alpha = 1f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        place()
    }

    private fun place() {
        val container = containerBounds ?: return
        val anchor = Rect(anchorBounds ?: return)
        anchor.offset(-container.left, -container.top)
        val x = when (position) {
            Edge.LEFT -> anchor.left - width - distanceWithView
            Edge.RIGHT -> anchor.right + distanceWithView
            Edge.TOP, Edge.BOTTOM -> anchor.centerX() - width / 2
        }
        val y = when (position) {
            Edge.TOP -> anchor.top - height - distanceWithView
            Edge.BOTTOM -> anchor.bottom + distanceWithView
            Edge.LEFT, Edge.RIGHT -> anchor.centerY() - height / 2
        }
        translationX = x.coerceIn(margin, maxOf(margin, container.width() - width - margin)).toFloat()
        translationY = y.coerceIn(margin, maxOf(margin, container.height() - height - margin)).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = bubbleColor
        val radius = AppUtils.dpToPixels(8).toFloat()
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        super.onDraw(canvas)
    }

    /** Removes the bubble, fading it out first when animated, then runs onDismissed. */
    fun dismiss(animated: Boolean) {
        val done = onDismissed ?: Runnable {}
        if (animated) {
            animate().alpha(0f).setDuration(200L).withEndAction(done)
        } else {
            done.run()
        }
    }
}
