package ui.layout

import android.view.View
import android.view.ViewGroup

/**
 * Readies a view built in code for parent: a generated id, and params, or wrap-content params of
 * the parent's kind when none are given (app.view.prepareView).
 */
fun applyDefaultLayoutParams(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) =
    app.view.prepareView(view, parent, params)
