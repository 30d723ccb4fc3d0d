package app.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Readies a view built in code before it is added to parent: it gets a generated id (constraint
 * sets address children by id) and the given layout params, or wrap-content params of the parent's
 * kind when none are given and it has none yet.
 */
fun prepareView(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) {
    if (view.id == View.NO_ID) {
        view.id = View.generateViewId()
    }
    if (params != null) {
        view.layoutParams = params
    } else if (view.layoutParams == null) {
        view.layoutParams = if (parent is ConstraintLayout) {
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

/** Gives view a generated id (the call form of View.assignViewId). */
fun assignViewId(view: View) {
    view.id = View.generateViewId()
}
