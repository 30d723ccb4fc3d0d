@file:JvmName("ViewSetup")

package app.layout

import android.view.View
import android.view.ViewGroup

// app.view.prepareView under the names the code-built views call it by before adding a child.

fun prepare(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)

fun beforeAdd(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)

fun prepareSubview(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(view, parent, params)
