package app.weak

import android.view.View
import android.widget.TextView
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * Sinks that write into views held weakly, so a binding does not keep a recycled card alive; a
 * view that has gone away is skipped.
 */
object WeakViews {
    @JvmStatic
    fun weakText(view: TextView): WeakReference<TextView> = WeakReference(view)

    @JvmStatic
    fun weakView(view: View): WeakReference<View> = WeakReference(view)

    /** A stack view (or any view) held weakly, for visibilitySetter. */
    @JvmStatic
    fun weakStack(view: View): WeakReference<View> = WeakReference(view)

    /** Sets each value as the text; null clears it. */
    @JvmStatic
    fun textSetter(view: WeakReference<out TextView>): Consumer<CharSequence?> =
        Consumer { text -> view.get()?.text = text }

    /** true hides the view (GONE), false shows it. */
    @JvmStatic
    fun visibilitySetter(view: WeakReference<out View>): Consumer<Boolean> =
        Consumer { hidden -> view.get()?.visibility = if (hidden) View.GONE else View.VISIBLE }

    /** Puts every entry of other into target; for a key in both, resolve(old, new) gives the value. */
    @JvmStatic
    fun <K, V> mergeMaps(target: MutableMap<K, V>, other: Map<out K, V>, resolve: (V, V) -> V) {
        for ((key, value) in other) {
            val old = target[key]
            target[key] = if (old == null && !target.containsKey(key)) value else resolve(old as V, value)
        }
    }
}
