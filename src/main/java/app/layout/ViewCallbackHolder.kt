package app.layout

import app.dispatch.ViewControllerFragment
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/**
 * A button's click for a screen held weakly, so the click subscription does not keep it alive.
 * Kind 6 ("Go Back"): the screen closes.
 */
class ViewCallbackHolder(val screen: WeakReference<out ViewControllerFragment>, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        screen.get()?.dismiss(null)
    }
}
