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

    abstract fun onViewGroupReady(viewGroup: ViewGroup): Unit
}
