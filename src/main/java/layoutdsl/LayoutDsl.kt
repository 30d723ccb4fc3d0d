@file:JvmName("LayoutDsl")

package layoutdsl

import android.view.View
import app.ui.actions.Constrained
import app.ui.actions.ConstraintExtensionsKt
import app.ui.actions.ValueSupplier
import app.ui.actions.constrainHeight
import app.ui.actions.setMargins

// The app.ui.actions constraint builders under the names the search screen calls them by.

/** A container that takes its children through addChild (app.ui.actions.ViewContainer). */
typealias ViewAdder = app.ui.actions.ViewContainer

/** The constraints of a view placed in its parent. */
fun <T : View> T.constraints(): Constrained<T> = ConstraintExtensionsKt.wrapView(this)

/** The constraints of a layout that is itself the root of what it holds (a title view, say). */
fun <T : View> T.rootConstraints(): Constrained<T> = ConstraintExtensionsKt.wrapLayout(this)

/** A fixed height in dp. */
fun <T : View> Constrained<T>.height(value: Int): ValueSupplier = constrainHeight(value)

/** Margins in dp to the parent, in the order top, bottom, leading, trailing. */
fun <T : View> Constrained<T>.margins(top: Int?, bottom: Int?, leading: Int?, trailing: Int?) =
    setMargins(top, bottom, leading, trailing)
