@file:JvmName("ViewSetup")

package app.view

import android.view.View
import android.view.ViewGroup

// prepareView under the name the filter popup's stack views call it by before appending a child.

fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = prepareView(view, parent, params)
