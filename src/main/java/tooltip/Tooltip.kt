package tooltip

import android.view.View
import android.view.ViewGroup

/** The tooltip as the Discover header builds it (app.tooltip.Tooltip, with builder). */
class Tooltip(anchorView: View, container: ViewGroup?) : app.tooltip.Tooltip(anchorView, container) {
    companion object {
        /** A builder for a tooltip at anchor, laid over root (when it is a ViewGroup) or the window. */
        @JvmStatic
        fun builder(anchor: View, root: View?): builders.TooltipBuilder = builders.TooltipBuilder(Tooltip(anchor, root as? ViewGroup))
    }
}
