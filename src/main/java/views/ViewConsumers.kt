package views

import android.view.View
import android.widget.TextView
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * Stream consumers that set one property of a view. Each binding names its target view and how a
 * value is applied to it; weak() turns a binding into a consumer that holds the view only weakly,
 * so a subscription doesn't keep a view alive after its screen has gone.
 */
object ViewConsumers {

    class Binding<V : View, T>(val target: V, val apply: (V, T) -> Unit)

    /** Shows the view for true and removes it from the layout (GONE) for false. */
    @JvmStatic
    fun visibility(view: View): Binding<View, Boolean> =
        Binding(view) { target, visible -> target.visibility = if (visible) View.VISIBLE else View.GONE }

    /** Sets a progress indicator's visibility to the value (View.VISIBLE, INVISIBLE or GONE). */
    @JvmStatic
    fun progressVisibility(view: View): Binding<View, Int> =
        Binding(view) { target, visibility -> target.visibility = visibility }

    /** Sets the text view's text. */
    @JvmStatic
    fun text(view: TextView): Binding<TextView, CharSequence> =
        Binding(view) { target, text -> target.text = text }

    /** The binding as a consumer that holds its view weakly; values for a view that has gone are dropped. */
    @JvmStatic
    fun <V : View, T> weak(binding: Binding<V, T>): Consumer<T> {
        val reference = WeakReference(binding.target)
        val apply = binding.apply
        return Consumer { value -> reference.get()?.let { apply(it, value) } }
    }
}
