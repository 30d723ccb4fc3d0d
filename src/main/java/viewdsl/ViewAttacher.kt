@file:JvmName("ViewAttacher")

package viewdsl

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the name the code-built cards call before adding a child. */
fun addToParent(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
