package app.state

import android.view.View
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/** Views whose visibility follows one Boolean state. */
object StateMapper {
    /** The group of views, held weakly so a binding does not keep them alive. */
    @JvmStatic
    fun of(vararg views: View): List<WeakReference<View>> = views.map { WeakReference(it) }

    /** Shows every view of the group on true and hides them (GONE) on false. */
    @JvmStatic
    fun entireGroup(views: List<WeakReference<View>>): Consumer<Boolean> = Consumer { visible ->
        for (view in views) {
            view.get()?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
