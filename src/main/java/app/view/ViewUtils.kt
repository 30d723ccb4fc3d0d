@file:JvmName("ViewUtils")

package app.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.AppUtils
import app.binding.Reactive
import app.drawable.BindingConsumer
import app.drawable.DispatchFunction
import app.drawable.GlobalLayoutEmitter
import app.drawable.ItemMapper
import app.drawable.Orientation
import app.drawable.Rect2
import app.drawable.ShapeDrawableCache
import impression.Optional
import com.brisavo.reelgood.RGApplication
import java.lang.ref.WeakReference
import java.util.Locale

// ── Resources ─────────────────────────────────────────────────────────────────

fun Context.getColorCompat(id: Int): Int =
    if (Build.VERSION.SDK_INT >= 23) resources.getColor(id, null) else resources.getColor(id)

fun Context.getDrawableCompat(id: Int): Drawable? =
    resources.getDrawable(id, null)

/**
 * Returns "" when the application instance or its resources are null.
 */
fun getStringOrEmpty(id: Int): String =
    RGApplication.instance?.resources?.getString(id).orEmpty()

fun getFormattedString(id: Int, vararg args: Any): String =
    RGApplication.instance?.resources?.getString(id, *args).orEmpty()

// ── Layout ────────────────────────────────────────────────────────────────────

fun View.setMargins(
    left: Int? = null, top: Int? = null,
    right: Int? = null, bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Values are in dp. A null argument keeps that margin, and nothing happens unless the
        // params are MarginLayoutParams.
        left?.let { leftMargin = AppUtils.dpToPixels(it) }
        top?.let { topMargin = AppUtils.dpToPixels(it) }
        right?.let { rightMargin = AppUtils.dpToPixels(it) }
        bottom?.let { bottomMargin = AppUtils.dpToPixels(it) }
    }
}

fun View.getScreenRect(): Rect2 {
    val loc = IntArray(2).also { getLocationOnScreen(it) }
    return Rect2(
        AppUtils.pixelsToDp(loc[0]),
        AppUtils.pixelsToDp(loc[1]),
        AppUtils.pixelsToDp(width),
        AppUtils.pixelsToDp(height)
    )
}

fun View.setBackgroundCornerRadius(dp: Float) {
    // Keeps the current color only for ColorDrawable or PaintDrawable backgrounds. Any other
    // background becomes color 0.
    val color = (background as? ColorDrawable)?.color
        ?: (background as? PaintDrawable)?.paint?.color
        ?: 0
    background = PaintDrawable(color).apply {
        setIntrinsicWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setIntrinsicHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Converts dp to pixels with the system density, so 8dp at density 2 gives 16px.
        setCornerRadius(dp * Resources.getSystem().displayMetrics.density)
    }
}

// Recolors the existing background drawable, or sets a plain color if there is none.
fun View.applyBackgroundColor(color: Int) {
    val current = background
    when {
        current == null -> setBackgroundColor(color)
        current is ColorDrawable -> current.color = color
        // Other drawable types are left untouched.
        current is PaintDrawable -> current.paint.color = color
    }
}

fun View.assignViewId() { id = View.generateViewId() }

// ── Rx Bindings ───────────────────────────────────────────────────────────────

fun Reactive<*>.createStateFlow(): io.reactivex.Observable<*> =
    io.reactivex.internal.operators.observable.ObservableMap(createWeakSource(), ItemMapper.VIEW_BOUNDS).distinctUntilChanged()

fun Reactive<*>.createEventFlow(): io.reactivex.Observable<*> =
    io.reactivex.internal.operators.observable.ObservableMap(createWeakSource(), DispatchFunction.relativeRect).distinctUntilChanged()

fun Reactive<*>.createLazyStateFlow(): io.reactivex.Observable<*> =
    io.reactivex.internal.operators.observable.ObservableMap(createWeakSource(), ItemMapper.VIEW_SNAPSHOT).distinctUntilChanged()

/**
 * The weak reference lets base be collected while this binding still exists.
 */
fun Reactive<*>.createWeakReference(): io.reactivex.functions.Consumer<*> =
    BindingConsumer(WeakReference(base), 0)

/** createStateFlow under the name the options bar anchors its popup by. */
fun lift(reactive: Reactive<*>): io.reactivex.Observable<*> = reactive.createStateFlow()

/** createWeakReference (the weakly held view's background tint) under the options bar's name. */
@Suppress("UNCHECKED_CAST")
fun weakBinding(reactive: Reactive<*>): io.reactivex.functions.Consumer<Any?> =
    reactive.createWeakReference() as io.reactivex.functions.Consumer<Any?>

fun Reactive<*>.createWeakSource(): io.reactivex.Observable<*> =
    io.reactivex.internal.operators.observable.ObservableCreate(GlobalLayoutEmitter(WeakReference(base), 0))

// ── Layout ────────────────────────────────────────────────────────────────────

fun LinearLayout.applyDividers(dividerSize: Int) {
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    dividerDrawable = when {
        orientation == LinearLayout.VERTICAL -> ShapeDrawableCache.getHeightDrawable(dividerSize)
        else -> ShapeDrawableCache.getWidthDrawable(dividerSize)
    }
}

// Switches orientation and rebuilds the divider for the new axis, keeping its current size.
fun LinearLayout.applyOrientation(direction: Orientation) {
    orientation = if (direction == Orientation.vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    dividerDrawable = when {
        orientation == LinearLayout.VERTICAL -> ShapeDrawableCache.getHeightDrawable(dividerSize)
        else -> ShapeDrawableCache.getWidthDrawable(dividerSize)
    }
}

val LinearLayout.dividerSize: Int
    get() = when {
        // With no divider drawable the size is 0.
        orientation == LinearLayout.VERTICAL -> dividerDrawable?.intrinsicHeight ?: 0
        else -> dividerDrawable?.intrinsicWidth ?: 0
    }

// ── String casing ─────────────────────────────────────────────────────────────

fun String.lowerCaseIf(condition: Boolean): String =
    if (condition) asciiLower() else lowercase(Locale.getDefault())

fun String.asciiLower(): String = buildString(length) {
    // This is ASCII-only and ignores the locale, so for example 'I' always becomes 'i'. Adding
    // ('a' - 'A') shifts by 32.
    for (c in this@asciiLower) append(if (c in 'A'..'Z') c + ('a' - 'A') else c)
}

/**
 * Only an ASCII lowercase first letter is changed. Empty strings and strings starting with any
 * other character come back unchanged.
 */
fun String.capitalize(): String =
    if (isEmpty() || first() !in 'a'..'z') this
    else first().uppercaseChar() + substring(1)

fun String.isUpperCaseAt(index: Int, asciiOnly: Boolean): Boolean {
    // Throws if index is outside the string.
    val c = this[index]
    return if (asciiOnly) c in 'A'..'Z' else Character.isUpperCase(c)
}

// ── Names and types ───────────────────────────────────────────────────────────

fun kotlin.reflect.jvm.internal.impl.name.FqName.getChild(name: String): kotlin.reflect.jvm.internal.impl.name.FqName =
    child(kotlin.reflect.jvm.internal.impl.name.Name.identifier(name))

fun kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe.getSafeChild(name: String): kotlin.reflect.jvm.internal.impl.name.FqName =
    child(kotlin.reflect.jvm.internal.impl.name.Name.identifier(name)).toSafe()

fun kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue<*>.resolveValue(p: kotlin.reflect.KProperty<*>): Any? =
    invoke()

fun kotlin.reflect.jvm.internal.impl.types.KotlinType.isTargetType(): Boolean {
    val type = unwrap()
    return type is kotlin.reflect.jvm.internal.impl.types.error.ErrorType || (type is kotlin.reflect.jvm.internal.impl.types.FlexibleType && type.delegate is kotlin.reflect.jvm.internal.impl.types.error.ErrorType)
}

// ── Callbacks ─────────────────────────────────────────────────────────────────

class ViewCallbacks() : io.reactivex.functions.Function<Any, Any>, com.google.android.gms.tasks.SuccessContinuation<Void, Boolean> {

    override fun apply(value: Any): Any = Optional(value)

    override fun then(o: Void?): com.google.android.gms.tasks.Task<Boolean> = com.google.android.gms.tasks.Tasks.forResult(true)

    companion object {
        @JvmField
        val INSTANCE = ViewCallbacks()
    }
}

/** Gives view a generated id, as constraint sets address views by id (View.assignViewId). */
fun assignGeneratedId(view: View) = view.assignViewId()

/** Rounds the view's corners by dp: a card's own radius, else a rounded background that clips. */
fun setCornerRadius(view: View, dp: Float) {
    if (view is androidx.cardview.widget.CardView) {
        view.radius = dp * Resources.getSystem().displayMetrics.density
    } else {
        view.setBackgroundCornerRadius(dp)
        view.clipToOutline = true
    }
}

/** setMargins with Kotlin's default mask, as Java callers pass it (see ViewExtensions.setMargins). */
fun setMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, mask: Int) =
    ViewExtensions.setMargins(view, left, top, right, bottom, mask)

/** Lays the children out along orientation with the layout's divider between them. */
fun setOrientationAndDividers(layout: LinearLayout, orientation: Orientation) {
    layout.applyOrientation(orientation)
    layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

/** A movie card's frame as it is laid out again, for sizing its overview (UiActionConsumer kind 15). */
fun mapForOverview(layoutChanges: io.reactivex.Observable<Rect2>): io.reactivex.Observable<Rect2> = layoutChanges

/** A movie card's frame as it is laid out again, for its title's line count (ActionDispatcher kind 11). */
fun mapForTitle(layoutChanges: io.reactivex.Observable<Rect2>): io.reactivex.Observable<Rect2> = layoutChanges

/** prepareView under the name the swipe onboarding rows ready a child by before adding it. */
fun setUp(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = prepareView(view, parent, params)

/** prepareView under the name the filter views ready a child by before adding it. */
fun attachTo(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = prepareView(view, parent, params)

/** prepareView under the name the Java views call it by (ViewUtils.prepareChild). */
fun prepareChild(view: View, parent: ViewGroup?, params: ViewGroup.LayoutParams?) = prepareView(view, parent, params)

/** Tints the view's background with one colour (the popup bars tint their rounded background). */
fun setBackgroundTint(view: View, color: Int) {
    view.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
}
