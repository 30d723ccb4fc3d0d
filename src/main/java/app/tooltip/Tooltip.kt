package app.tooltip

import android.view.View
import android.view.ViewGroup
import app.popup.TooltipBuilder

/** A tooltip (TooltipOwner) with its bubble under the names the builders' callers read. */
open class Tooltip(anchorView: View, container: ViewGroup?) : TooltipOwner(anchorView, container) {
    @JvmField
    val bubbleView: TooltipView = tooltipView

    @JvmField
    val contentView: TooltipView = tooltipView

    companion object {
        /** A builder for a tooltip at anchor, laid over root (when it is a ViewGroup) or the window. */
        @JvmStatic
        fun create(anchor: View, root: View?): TooltipBuilder = TooltipBuilder(Tooltip(anchor, root as? ViewGroup))
    }
}
