package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

abstract class ContainerFragment : BaseFragment() {

    override fun onViewReady(view: View, state: Bundle, arguments: Bundle?) {
        super.onViewReady(view, state, arguments)

        // Root views that are not ViewGroups never reach onViewGroupReady.
        if (view is ViewGroup) {
            onViewGroupReady(view)
        }
    }

    open fun onViewGroupReady(viewGroup: ViewGroup): Unit = createContentView(viewGroup)

    /** The body builder under the name some screens override instead of onViewGroupReady. */
    open fun createContentView(group: ViewGroup) {}
}
