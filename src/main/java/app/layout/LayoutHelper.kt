package app.layout

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the name some screens call it by. */
object LayoutHelper {
    @JvmStatic
    fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
}
