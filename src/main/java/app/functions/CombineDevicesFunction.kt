package app.functions

import app.popup.PopupFragment2
import io.reactivex.functions.BiFunction

/** The device picker's rows together with whether the phone is on Wi-Fi. */
object CombineDevicesFunction :
    BiFunction<List<PopupFragment2.Config.Item>, Boolean, Pair<List<PopupFragment2.Config.Item>, Boolean>> {
    override fun apply(items: List<PopupFragment2.Config.Item>, onWifi: Boolean) = Pair(items, onWifi)
}
