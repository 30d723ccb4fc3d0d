/*
 * Kotlin front ends for the constraint builders: each function calls ConstraintExtensionsKt with
 * the receiver and its own arguments, filling defaults such as equal relations, zero margins and
 * active = true. Several names lead to one helper. setSize and setMargins hold the only logic
 * here: setSize skips zero sizes, and setMargins merges the two pairs of side names. The file
 * compiles under the ConstraintFunctions class name for Java callers.
 */
@file:JvmName("ConstraintFunctions")

package app.ui.actions

import android.view.View

// The constraint builders as the Kotlin screens call them: extension functions with their default
// arguments, each handing on to ConstraintExtensionsKt.

fun <T : View> wrapView(view: T): Constrained<T> = ConstraintExtensionsKt.wrapView(view)

/**
 * On the JVM this extension and wrapView(view) above would both be a static wrapView taking one
 * View; the JvmName keeps them from clashing, as wrapLayoutOf does for wrapLayout.
 */
@JvmName("wrapViewOf")
fun <T : View> T.wrapView(): Constrained<T> = ConstraintExtensionsKt.wrapView(this)

fun <T : View> wrapLayout(view: T): Constrained<T> = ConstraintExtensionsKt.wrapLayout(view)

@JvmName("wrapLayoutOf")
fun <T : View> T.wrapLayout(): Constrained<T> = ConstraintExtensionsKt.wrapLayout(this)

/**
 * constraints, layoutConstraints, viewConstraints and containerConstraints are the same wrap call
 * under four names.
 */
fun <T : View> T.constraints(): Constrained<T> = ConstraintExtensionsKt.wrap(this)

fun <T : View> T.layoutConstraints(): Constrained<T> = ConstraintExtensionsKt.wrap(this)

fun <T : View> T.viewConstraints(): Constrained<T> = ConstraintExtensionsKt.wrap(this)

fun <T : View> T.containerConstraints(): Constrained<T> = ConstraintExtensionsKt.wrap(this)

/**
 * The trailing 0 goes on every call; constrainHeight, constrainWidth and the builders below pass
 * it as well.
 */
fun <T : View> Constrained<T>.constrainTopTo(
    toView: View,
    anchor: VerticalAnchor = VerticalAnchor.top,
    margin: Int = 0,
    active: Boolean = true
): ValueSupplier = ConstraintExtensionsKt.constrainTopTo(this, toView, anchor, margin, active, 0)

/**
 * Unlike its neighbours this passes no trailing argument, so it reaches the five-argument
 * constrainBottomTo.
 */
fun <T : View> Constrained<T>.constrainBottomTo(
    toView: View,
    anchor: VerticalAnchor = VerticalAnchor.bottom,
    margin: Int = 0,
    active: Boolean = true
): ValueSupplier = ConstraintExtensionsKt.constrainBottomTo(this, toView, anchor, margin, active)

fun <T : View> Constrained<T>.constrainHeight(
    value: Int,
    relation: Relation = Relation.equal,
    active: Boolean = true
): ValueSupplier = ConstraintExtensionsKt.constrainHeight(this, value, relation, active, 0)

fun <T : View> Constrained<T>.constrainWidth(
    value: Int,
    relation: Relation = Relation.equal,
    active: Boolean = true
): ValueSupplier = ConstraintExtensionsKt.constrainWidth(this, value, relation, active, 0)

/**
 * A size in dp; 0 on a side is a ConstraintLayout's match-constraint, the size that the view's other
 * constraints give (DiscoverTabFragment's body: matchParent, then setSize(0, 0)), so it sets nothing.
 */
fun <T : View> Constrained<T>.setSize(width: Int, height: Int) {
    // For example, setSize(0, 48) adds only an equal, active height of 48, and setSize(0, 0) adds
    // nothing; the returned suppliers are dropped.
    if (width != 0) constrainWidth(width)
    if (height != 0) constrainHeight(height)
}

fun <T : View> Constrained<T>.constrainHeightPercent(percent: Float, active: Boolean = true): ValueSupplier =
    ConstraintExtensionsKt.constrainHeightPercent(this, percent, active, 0)

fun <T : View> Constrained<T>.setDimensionRatio(value: String, active: Boolean = true): ValueSupplier =
    ConstraintExtensionsKt.setDimensionRatio(this, value, active, 0)

fun <T : View> Constrained<T>.wrapHeight(active: Boolean = true): ValueSupplier =
    ConstraintExtensionsKt.wrapHeight(this, active, 0)

fun <T : View> Constrained<T>.fixWidth(active: Boolean = true): ValueSupplier =
    ConstraintExtensionsKt.fixWidth(this, active, 0)

fun <T : View> Constrained<T>.fitContent() = ConstraintExtensionsKt.fitContent(this)

fun <T : View> Constrained<T>.centerVertically() = ConstraintExtensionsKt.centerVertically(this)

/**
 * Backed by centerInView.
 */
fun <T : View> Constrained<T>.centerHorizontally() = ConstraintExtensionsKt.centerInView(this)

/**
 * matchParentSize, matchParent and fillParent are one call under three names.
 */
fun <T : View> Constrained<T>.matchParentSize() = ConstraintExtensionsKt.matchParentSize(this)

fun <T : View> Constrained<T>.matchParent() = ConstraintExtensionsKt.matchParentSize(this)

fun <T : View> Constrained<T>.fillParent() = ConstraintExtensionsKt.matchParentSize(this)

fun <T : View> Constrained<T>.matchParentWidth() = ConstraintExtensionsKt.matchParentWidth(this)

fun <T : View> Constrained<T>.matchParentHeight() = ConstraintExtensionsKt.matchParentHeight(this)

fun <T : View> Constrained<T>.clearConstraints(attribute: ConstraintAttribute) =
    ConstraintExtensionsKt.clearConstraints(this, attribute)

/**
 * Margins in dp to the parent; null sides are left as they are. Callers name the horizontal sides
 * leading/trailing or left/right.
 */
fun <T : View> Constrained<T>.setMargins(
    top: Int? = null,
    bottom: Int? = null,
    leading: Int? = null,
    trailing: Int? = null,
    left: Int? = null,
    right: Int? = null
) = ConstraintExtensionsKt.setMargins(this, top, bottom, leading ?: left, trailing ?: right)

/**
 * The same call as setMargins, without the left and right names. In setMargins, leading wins over
 * left when both are set: leading = 4 with left = 12 passes 4 as the leading margin, and left
 * alone passes its own value.
 */
fun <T : View> Constrained<T>.margins(
    top: Int? = null,
    bottom: Int? = null,
    leading: Int? = null,
    trailing: Int? = null
) = setMargins(top, bottom, leading, trailing)
