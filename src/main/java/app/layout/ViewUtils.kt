package app.layout

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the names some screens call it by. */
object ViewUtils {
    @JvmStatic
    fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)

    @JvmStatic
    fun addToParent(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
}
