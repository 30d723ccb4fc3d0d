/*
 * A Runnable that shows a tooltip for a TooltipOwner. It rearranges the tooltip layout, sets the
 * message, measures the anchor and container on screen, attaches the overlay to the container and
 * may schedule dismissal. All state lives on the owner, and run calls prepare before reading the
 * tooltip view.
 */
package app.tooltip

import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

class ShowTooltipRunnable(
    private val owner: TooltipOwner,
    private val text: String?,
    private val duration: Long
) : Runnable {
    override fun run() {
        owner.prepare()
        // The text view and bottom button are detached first because Android's addView throws when
        // a child still has a parent. Their layout params must be LinearLayout.LayoutParams or the
        // casts fail.
        val layout = owner.tooltipView.getChildView()
        // Setup tooltip text
        layout.textView.let { tooltipText ->
            (tooltipText.parent as? ViewGroup)?.removeView(tooltipText)
            (layout.bottomButton.parent as? ViewGroup)?.removeView(layout.bottomButton)
            (tooltipText.layoutParams as LinearLayout.LayoutParams).let {
                it.gravity = Gravity.CENTER
                layout.addView(tooltipText, it)
            }
            val buttonText = layout.bottomButton.text
            // The button is re-added after the text and only when its label is non-empty, so an
            // empty label leaves it out.
            if (buttonText.isNotEmpty()) {
                (layout.bottomButton.layoutParams as LinearLayout.LayoutParams).let { params ->
                    params.gravity = Gravity.CENTER
                    layout.addView(layout.bottomButton, params)
                }
            }
        }
        text?.let {
            owner.findMessageView().text = it
        }
        val container =
            (owner.container ?: owner.activity.getWindow().decorView) as ViewGroup
        // Position the Tooltip
        val containerRect = Rect()
        val viewRect = Rect()
        owner.anchorView.getGlobalVisibleRect(viewRect)
        container.getGlobalVisibleRect(containerRect)
        owner.tooltipView.reset()
        owner.tooltipView.run {
            containerBounds = containerRect
            anchorBounds = viewRect
        }
        // Add tooltip
        val params = ViewGroup.LayoutParams(
            container.width,
            container.height
        )
        container.addView(owner.overlayView, params)
        // A duration of zero or less schedules no dismissal; otherwise dismiss(true) runs after
        // that many milliseconds.
        if (duration > 0) {
            owner.tooltipView.postDelayed({
                owner.tooltipView.dismiss(true)
            }, duration)
        }
    }
}
