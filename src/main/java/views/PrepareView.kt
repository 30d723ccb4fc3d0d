package views

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the package some screens import it from. */
fun prepareView(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
