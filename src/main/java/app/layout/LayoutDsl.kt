@file:JvmName("LayoutFunctions")

package app.layout

import android.view.View
import app.ui.actions.Constrained
import app.ui.actions.ConstraintExtensionsKt
import app.ui.actions.Relation
import app.ui.actions.ValueSupplier
import app.ui.actions.centerHorizontally
import app.ui.actions.centerVertically
import app.ui.actions.constrainBottomTo
import app.ui.actions.constrainHeight
import app.ui.actions.constrainTopTo
import app.ui.actions.constrainWidth

// The app.ui.actions constraint builders under the names some screens call them by: layoutOf and
// constraintsOf wrap a view, the other functions constrain it.

fun <T : View> layoutOf(view: T): Constrained<T> = ConstraintExtensionsKt.wrapView(view)

fun <T : View> constraintsOf(view: T): Constrained<T> = ConstraintExtensionsKt.wrapView(view)

fun <T : View> Constrained<T>.fillParent() = ConstraintExtensionsKt.matchParentSize(this)

fun <T : View> Constrained<T>.fillHeight() = ConstraintExtensionsKt.matchParentHeight(this)

fun <T : View> Constrained<T>.matchWidth() = ConstraintExtensionsKt.matchParentWidth(this)

/** A fixed height in dp. */
fun <T : View> Constrained<T>.height(value: Int): ValueSupplier = constrainHeight(value)

/** A fixed width in dp. */
fun <T : View> Constrained<T>.width(value: Int): ValueSupplier = constrainWidth(value)

/** A width as a fraction of the parent's, 0.7f for seven tenths. */
fun <T : View> Constrained<T>.widthOf(percent: Float): ValueSupplier =
    ConstraintExtensionsKt.constrainWidthPercent(this, percent, true, 0)

fun <T : View> Constrained<T>.centerHorizontal() = centerHorizontally()

fun <T : View> Constrained<T>.centerVertical() = centerVertically()

/** The top to the top of view (by default the parent), margin in dp. */
fun <T : View> Constrained<T>.alignTop(view: View? = base.parent as? View, margin: Int = 0): ValueSupplier? =
    view?.let { constrainTopTo(it, margin = margin) }

/** The bottom to the bottom of view (by default the parent), margin in dp. */
fun <T : View> Constrained<T>.alignBottom(view: View? = base.parent as? View, margin: Int = 0): ValueSupplier? =
    view?.let { constrainBottomTo(it, margin = margin) }

/** The same builders as static calls, for screens that call them on an object. */
object LayoutDsl {
    @JvmStatic
    fun <T : View> wrapView(view: T): Constrained<T> = ConstraintExtensionsKt.wrapView(view)

    @JvmStatic
    fun <T : View> wrapButton(view: T): Constrained<T> = ConstraintExtensionsKt.wrapView(view)

    @JvmStatic
    fun <T : View> matchParentSize(constrained: Constrained<T>) = ConstraintExtensionsKt.matchParentSize(constrained)

    @JvmStatic
    fun <T : View> constrainWidthEqualTo(constrained: Constrained<T>, view: View): ValueSupplier =
        ConstraintExtensionsKt.constrainWidthEqualTo(constrained, view, true, 0)

    @JvmStatic
    fun <T : View> constrainWidth(constrained: Constrained<T>, value: Int): ValueSupplier =
        constrained.constrainWidth(value, Relation.equal)

    /** Margins in dp to the parent; horizontal stands for start and end where they are not given. */
    @JvmStatic
    @JvmOverloads
    fun <T : View> setMargins(
        constrained: Constrained<T>,
        top: Int? = null,
        bottom: Int? = null,
        start: Int? = null,
        end: Int? = null,
        horizontal: Int? = null
    ) = ConstraintExtensionsKt.setMargins(constrained, top, bottom, start ?: horizontal, end ?: horizontal)
}
