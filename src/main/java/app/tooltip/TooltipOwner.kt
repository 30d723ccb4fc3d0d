package app.tooltip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.media.cards.ClickDispatcher
import tooltip.TooltipListener
import tooltip.TooltipTarget

/**
 * A tooltip beside an anchor view: a bubble (tooltipView) with a message and an optional button,
 * on a full-size overlay that is added to the container, or to the activity's window when there
 * is none. show posts ShowTooltipRunnable, which places it once the anchor has been laid out.
 */
open class TooltipOwner(
    @JvmField val anchorView: View,
    @JvmField val container: ViewGroup?
) : TooltipController(), TooltipTarget {
    @JvmField
    val activity: Activity = findActivity(anchorView.context)

    @JvmField
    val tooltipView = TooltipView(anchorView.context)

    /** The layer the bubble sits on. */
    @JvmField
    val overlayView = FrameLayout(anchorView.context)

    /** Whether a touch anywhere on the overlay dismisses the tooltip, as its button does. */
    @JvmField
    var dismissOnTouch = false

    /** Told when the tooltip has been dismissed, after listener. */
    @JvmField
    var dismissCallback: TooltipListener? = null

    @JvmField
    var listener: TooltipListener? = null

    init {
        tooltipView.onDismissed = OwnerRunnable(this, 0)
    }

    /** Puts the bubble on the overlay and wires the dismissing clicks (action 15: the tooltip branch). */
    fun prepare() {
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
        if (tooltipView.parent == null) {
            overlayView.addView(tooltipView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        overlayView.setOnClickListener(if (dismissOnTouch) ClickDispatcher(this, 15) else null)
        overlayView.isClickable = dismissOnTouch
        tooltipView.getChildView().getBottomButton().setOnClickListener(ClickDispatcher(this, 15))
        showing = true
    }

    fun findMessageView(): TextView = tooltipView.getChildView().getTextView()

    /**
     * Shows the tooltip once the anchor is laid out. A null text keeps the message set before; a
     * duration over 0 dismisses it after that many milliseconds.
     */
    fun show(text: String?, duration: Long) {
        anchorView.post(ShowTooltipRunnable(this, text, duration))
    }

    /** Fades the bubble out; onPosted then takes the overlay away. */
    override fun dismiss() {
        if (showing) {
            showing = false
            tooltipView.dismiss(true)
        }
    }

    /** Runs once the bubble is gone: removes the overlay and tells the listeners. */
    fun onPosted() {
        showing = false
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
        listener?.handleAction(this)
        dismissCallback?.handleAction(this)
    }

    private companion object {
        fun findActivity(context: Context): Activity {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            throw IllegalStateException("A tooltip's anchor must be in an activity")
        }
    }
}
