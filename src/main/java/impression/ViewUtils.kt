/*
 * Helpers for judging where a view sits and whether it can be seen, plus small string and map
 * utilities. Geometry is read with getLocationOnScreen and converted to dp. Visibility is decided
 * by walking up the fragment and view hierarchy, and visibleFraction combines these checks with
 * getGlobalVisibleRect to give a 0 to 1 ratio.
 */
package impression

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Uses the system display density and truncates, so 75 px at density 2.0 gives 37 dp.
 */
private fun pxToDp(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Position and size are converted separately. At density 2, x 101 px and width 50 px give left 50
 * and right 75.
 */
private fun View.getScreenRect(): Rect {
    val locationArray = intArrayOf(0, 0)
    getLocationOnScreen(locationArray)

    val left = pxToDp(locationArray[0])
    val top = pxToDp(locationArray[1])
    val right = left + pxToDp(width)
    val bottom = top + pxToDp(height)

    return Rect(left, top, right, bottom)
}

/**
 * The offset is taken from the owning fragment's root view, and the size is kept. A view at (60,
 * 200) dp inside a fragment view at (0, 150) gives (60, 50). Without a fragment, the plain screen
 * rect is returned.
 */
fun View.getRelativeRect(): Rect {
    val fragmentView = findFragment()?.view
        ?: return getScreenRect()

    val parentFragmentRect = fragmentView.getScreenRect()
    val rect = getScreenRect()

    val left = rect.left - parentFragmentRect.left
    val top = rect.top - parentFragmentRect.top

    return Rect(left, top, left + rect.width(), top + rect.height())
}

/**
 * FragmentManager.findFragment throws when no fragment owns the view; that is mapped to null.
 */
internal fun View.findFragment(): Fragment? {
    return try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Scans from the last-added fragment back, returning the first that is added, not hidden, has a
 * VISIBLE view with a window token, and passes isViewVisible; returns null if none does.
 */
fun FragmentManager.findVisibleFragment(): Fragment? {
    fragments.asReversed().forEach {
        val frame = it.view

        if (it.isAdded && !it.isHidden && frame != null && frame.windowToken != null &&
            frame.visibility == View.VISIBLE
        ) {
            if (it.view?.isViewVisible() == true) {
                return it
            }
        }
    }
    return null
}

/** The same lookup, under the name the row offset mapper calls. */
fun Fragment.findLeafFragment(): Fragment = leafFragment()

/**
 * Descends through child managers until a fragment has no visible child.
 */
fun Fragment.leafFragment(): Fragment {
    childFragmentManager.findVisibleFragment()?.let {
        return it.leafFragment()
    }
    return this
}

/**
 * True for the root view of a top-level fragment; otherwise every ancestor must also pass. A
 * parent that is not a View yields false, and a null parent yields true.
 */
fun View.isViewVisible(): Boolean {
    if (alpha > 0.0 && visibility == View.VISIBLE && this.findFragment() != null) {
        val fragment = findFragment()

        if (fragment != null && fragment.view == this && fragment.parentFragment == null) {
            return true
        }

        if (parent == null || (parent is View && (parent as View).isViewVisible())) {
            return true
        }
    }

    return false
}

/**
 * Splits before a capital that starts a word and around digits. HTMLParser becomes html_parser,
 * and userID2 becomes userID_2, then user_ID_2, then user_id_2.
 */
fun String.camelCaseToSnakeCase(): String {
    val pattern1 = "([A-Z]+)([A-Z][a-z]|[0-9])"
    val pattern2 = "([a-z])([A-Z]|[0-9])"
    val pattern3 = "([0-9])([A-Z])"

    val firstPass = pattern1.toRegex().replace(this) {
        it.groupValues[1] + "_" + it.groupValues[2]
    }
    val secondPass = pattern2.toRegex().replace(firstPass) {
        it.groupValues[1] + "_" + it.groupValues[2]
    }
    return pattern3.toRegex().replace(secondPass) {
        it.groupValues[1] + "_" + it.groupValues[2]
    }
        .lowercase(Locale.ROOT)
}

/**
 * Copies only entries with non-null values into a new map.
 */
internal fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    val result = mutableMapOf<K, V>()
    this.forEach {
        if (it.value != null) {
            result[it.key] = it.value!!
        }
    }
    return result
}

/**
 * Returns a new map in which values from other replace those of the receiver on shared keys.
 */
fun <K, V> Map<K, V>.mergedWith(other: Map<K, V>): Map<K, V> {
    val result = this.toMutableMap()
    other.forEach {
        result[it.key] = it.value
    }
    return result
}

/**
 * Each subscriber adds its own observer. AndroidX replays events up to the current state on
 * addObserver, so a resumed owner first emits ON_CREATE, ON_START and ON_RESUME. The lifecycle is
 * held weakly.
 */
fun <T : Lifecycle> LifecycleHolder<T>.lifecycleObservable(label: String): Observable<LifecycleChange> {
    val reference = WeakReference(lifecycle)
    return Observable.create<LifecycleChange> { emitter ->
        val observer = LifecycleEventObserver { _, event ->
            emitter.onNext(LifecycleChange(label, event))
        }
        reference.get()?.addObserver(observer)
        emitter.setCancellable {
            reference.get()?.removeObserver(observer)
        }
    }
}

/**
 * The controller's name for camelCaseToSnakeCase.
 */
fun String.camelToSnake(): String = camelCaseToSnakeCase()

/**
 * A new map with the entries of both; on a duplicate key, the value from other wins.
 */
operator fun <K, V> Map<out K, V>.plus(other: Map<out K, V>): Map<K, V> {
    // Keeps the receiver's order and appends new keys, so {a=1, b=2} + {b=3, c=4} gives {a=1, b=3,
    // c=4}.
    val result = LinkedHashMap<K, V>(this)
    result.putAll(other)
    return result
}

/**
 * The part of the referenced view that is on screen, from 0 (collected, hidden, transparent, not
 * inside a visible fragment, or scrolled out) to 1 (wholly on screen).
 */
fun visibleFraction(reference: WeakReference<View>): Float {
    val view = reference.get() ?: return 0f
    if (!view.isAttachedToWindow || !view.isShown || view.width <= 0 || view.height <= 0 || !view.isViewVisible()) {
        return 0f
    }
    val visible = Rect()
    if (!view.getGlobalVisibleRect(visible)) {
        return 0f
    }
    // The ratio of visible to full area in pixels; a 100x200 view with 100x50 visible gives 0.25.
    return (visible.width().toFloat() * visible.height()) / (view.width.toFloat() * view.height)
}
