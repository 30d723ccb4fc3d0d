@file:JvmName("ViewDsl")

package app.dsl

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView under the name the movie card readies its children by before adding them. */
fun prepareChild(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
