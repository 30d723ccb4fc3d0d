package app.views

import android.view.View
import android.view.ViewGroup

/** app.view.prepareView as an extension on the view. */
fun View.prepareView(parent: ViewGroup?, params: ViewGroup.LayoutParams?) = app.view.prepareView(this, parent, params)
