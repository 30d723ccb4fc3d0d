@file:JvmName("ViewSetup")

package setup

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the name the code-built views call before adding a child. */
fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
