package app.ui.layout

import android.view.View
import android.view.ViewGroup
import app.view.prepareView

/** Readies this view to be added to parent (an id and layout params); the caller then adds it. */
fun View.attachTo(parent: ViewGroup?, params: ViewGroup.LayoutParams?) = prepareView(this, parent, params)
