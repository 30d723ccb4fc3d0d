package app.tooltip

import android.widget.FrameLayout

/**
 * The layer that tooltips sit on inside a scrolling screen. RunnableTask, as the scroll view's
 * listener, moves the container against each scroll step so the tooltips keep to their anchors.
 */
class TooltipHolder(@JvmField val container: FrameLayout)
