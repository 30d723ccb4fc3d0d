@file:JvmName("LayoutFunctions")

package layouts

import android.view.View
import app.ui.actions.Constrained
import app.ui.actions.setMargins as setConstrainedMargins
import app.ui.actions.wrapLayout as wrapConstrainedLayout

// The constraint builders under the package the filter holders import them from; each hands on to
// app.ui.actions (ConstraintFunctions).

fun <T : View> T.wrapLayout(): Constrained<T> = wrapConstrainedLayout()

/** Margins in dp to the parent, in the order top, bottom, leading, trailing. */
fun <T : View> Constrained<T>.setMargins(
    top: Int? = null,
    bottom: Int? = null,
    leading: Int? = null,
    trailing: Int? = null
) = setConstrainedMargins(top, bottom, leading, trailing)
