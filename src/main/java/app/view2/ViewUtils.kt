/*
 * Collects stateless helpers for Android views, fragments, dates, strings and wrapper types, all
 * compiled into one Java class named ViewUtils. The view helpers load drawables and colours by API
 * level, set size limits and default layout parameters, and find the ConstraintLayout around a
 * Constrained item's view, throwing when none fits. The Reactive helpers wrap objects and turn
 * them into consumers that hold their target only weakly. The last group re-exposes several
 * helpers under the names Java callers use, each delegating to the helper above it.
 */
@file:JvmName("ViewUtils")

package app.view2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.Reactive
import io.reactivex.functions.Consumer
import app.drawable.BindingConsumer
import app.list.ItemAdapter
import app.ui.actions.Constrained
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference
import java.util.Date

// Maps a zero-based index to its one-based value; falls back to 1.
fun Int.lookupValue(): Int {
    // Returns this plus one for indices 0 to 5, so 2 gives 3, while -1 or 6 reaches the fallback.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == this) {
            return value
        }
    }
    return 1
}

/**
 * Produces a lowercase hex string of the bytes.
 */
fun bytesToHex(bytes: ByteArray): String {
    val sb = StringBuffer()
    for (b: Byte in bytes) {
        // Each byte becomes two digits, and a negative byte is formatted as unsigned, so -1 gives
        // ff and 10 gives 0a.
        sb.append(String.format("%02x", b))
    }
    return sb.toString()
}

@JvmName("ensureLayoutParams")
internal fun View.ensureLayoutParams() =
    layoutParams ?: {
        this.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.layoutParams
    }()

fun View.applyMaxWidth(maxWidth: Int?) {
    // Null leaves the view unchanged, and so does a view of a type not listed below.
    if (maxWidth == null) return
    when (this) {
        is ImageView -> this.setMaxWidth(maxWidth)
        is TextView -> this.setMaxWidth(maxWidth)
        is EditText -> this.setMaxWidth(maxWidth)
        is Button -> this.setMaxWidth(maxWidth)
        is ConstraintLayout -> this.setMaxWidth(maxWidth)
        is ImageButton -> this.setMaxWidth(maxWidth)
    }
}

fun View.applyMaxHeight(maxHeight: Int?) {
    // As with width, null or an unlisted view type changes nothing.
    if (maxHeight == null) return
    when (this) {
        is ImageView -> this.setMaxHeight(maxHeight)
        is TextView -> this.setMaxHeight(maxHeight)
        is EditText -> this.setMaxHeight(maxHeight)
        is Button -> this.setMaxHeight(maxHeight)
        is ConstraintLayout -> this.setMaxHeight(maxHeight)
        is ImageButton -> this.setMaxHeight(maxHeight)
    }
}

fun Date.toUnixSeconds(): Int {
    // Integer division drops the leftover milliseconds, so 1500 ms gives 1.
    return (time / 1000).toInt()
}

fun ItemAdapter.wrap(): Reactive<*> {
    // Unlike the generic wrap below, this returns a star-projected Reactive.
    val o = this
    return Reactive(o)
}

fun Reactive<*>.toWeakConsumer(): Consumer<Any?> {
    // Only a weak reference to base is handed on, so the consumer does not keep its target from
    // being collected.
    val reference = WeakReference(base)
    return BindingConsumer(reference, 1)
}

fun View.resolveDrawable(@DrawableRes id: Int) : Drawable? {
    // Before API 24 the AppCompat loader is used; later versions load through the view's own
    // resources with no theme.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id)
    } else {
        context.resources.getDrawable(id, null)
    }
}

// Falls back to the given id when the color resource is missing.
@JvmName("resolveColor")
internal fun View.resolveColor(@ColorRes id: Int): Int {
    var result = id
    try {
        // Below API 23 the older one-argument call without a theme is used.
        result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context.resources.getColor(id)
        } else {
            context.resources.getColor(id, null)
        }
    } catch (ex: Resources.NotFoundException) {
    }
    return result
}

/**
 * Null when the view has no parent or its parent is not a View.
 */
val Constrained<*>.parent get() = (asView as View).parent as? View

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no context.
    val view = view
    if (view != null) {
        val context = context
        if (context != null) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

fun Constrained<*>.findConstraintLayout(p: View, msg: String): ConstraintLayout {
    // Accepts p directly when it is a ConstraintLayout that holds this view.
    if (p is ConstraintLayout && (asView as View).parent == p) {
        return p
    }
    // Otherwise, when this view and p share a parent, that shared parent is used if it is a
    // ConstraintLayout.
    val l = if ((asView as View).parent == p.parent) {
        (asView as View).parent as? ConstraintLayout
    } else {
        null
    }
    if (l == null) {
        // The message is printed to standard output before the exception is thrown.
        println(msg)
        throw Exception(msg)
    }
    return l
}

/**
 * Throws with the given message when the view's direct parent is not a ConstraintLayout.
 */
fun Constrained<*>.parentConstraintLayout(msg: String): ConstraintLayout =
    (asView as View).parent as? ConstraintLayout ?: throw Exception(msg)

fun interleave(a: String, b: String): String {
    val diff = a.length - b.length
    // a must be as long as b or exactly one character longer.
    if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")

    val capacity = a.length + b.length
    val sb = StringBuilder(capacity)

    // Characters alternate starting with a, so "ace" and "bd" give "abcde"; once b runs out only
    // a's characters are added.
    for (i in a.indices) {
        sb.append(a[i])
        if (b.length > i) sb.append(b[i])
    }
    return sb.toString()
}

/**
 * True when any listed build marker matches; because && binds tighter than ||, brand and device
 * must both start with generic for that pair to count.
 */
val isEmulator: Boolean
    get() = Build.FINGERPRINT.startsWith("generic") ||
        Build.FINGERPRINT.startsWith("unknown") ||
        Build.MODEL.contains("google_sdk") ||
        Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for x86") ||
        Build.MANUFACTURER.contains("Genymotion") ||
        Build.BRAND.startsWith("generic") &&
        Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT

fun getRootView(activity: Activity?): View? {
    // Returns null at once if the crash shield has flagged the Activity class.
    if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(Activity::class.java)) return null
    if (activity == null) return null
    try {
        val window = activity.window ?: return null
        val decorView = window.decorView
        return decorView.rootView
    } catch (e: Exception) {
    } catch (e: Throwable) {
        // Ordinary exceptions are swallowed, other throwables go to the crash shield, and both
        // paths end in null.
        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, Activity::class.java)
    }
    return null
}

// Converts the name to relative to the given parent
// or returns the same name if not possible / needed
internal fun kotlin.reflect.jvm.internal.impl.name.FqName.relativize(parent: kotlin.reflect.jvm.internal.impl.name.FqName): kotlin.reflect.jvm.internal.impl.name.FqName {
    // Requires the name to continue past parent with a dot, so a.b.c lies under a.b but a.bc does
    // not.
    val isSubpackage = if (this != parent && !parent.isRoot) {
        val name = asString()
        val parentName = parent.asString()
        name.startsWith(parentName) && name[parentName.length] == '.'
    } else {
        true
    }
    // A root parent or a name outside parent is returned as is; a.b.c relative to a.b gives c, and
    // parent itself gives ROOT.
    if (isSubpackage && !parent.isRoot) {
        return if (this == parent) kotlin.reflect.jvm.internal.impl.name.FqName.ROOT
        else kotlin.reflect.jvm.internal.impl.name.FqName(asString().substring(parent.asString().length + 1))
    }
    return this
}

internal fun Status.toApiResult(): com.google.android.gms.common.api.ApiException {
    // A status that carries a resolution becomes a ResolvableApiException so callers can start
    // that resolution; all others become a plain ApiException.
    return when {
        resolution != null -> com.google.android.gms.common.api.ResolvableApiException(this)
        else -> com.google.android.gms.common.api.ApiException(this)
    }
}

// ── The same helpers under the names their Java callers use ────────────────────

/** Any object wrapped as a Reactive. */
fun <T> wrap(target: T): Reactive<T> = Reactive(target)

/**
 * These aliases delegate without change, so changes in behaviour belong in the helpers above.
 */
fun Reactive<*>.toWeakReferenceCallback(): Consumer<Any?> = toWeakConsumer()

fun Constrained<*>.getParentView(): View? = parent

fun Constrained<*>.getParentConstraintLayout(msg: String): ConstraintLayout = parentConstraintLayout(msg)

fun Date.toEpochSeconds(): Int = toUnixSeconds()
