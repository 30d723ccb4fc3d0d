package app.layout

import app.dispatch.ViewControllerFragment
import io.reactivex.functions.Consumer

/** A button's click that closes its screen. kind names the button (4: the trailer's dismiss button). */
class DismissConsumer(val screen: ViewControllerFragment, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        screen.dismiss(null)
    }
}
