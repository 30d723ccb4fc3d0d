package app.status

import app.drawable.DispatchFunction
import app.popup.PopupFragment2
import io.reactivex.functions.Function

/**
 * The device picker's rows for the network state (DispatchFunction.connectWarning): off Wi-Fi a
 * warning replaces them, and with no device a "No Devices Found" row does.
 */
object DeviceStatusMapper :
    Function<Pair<List<PopupFragment2.Config.Item>, Boolean>, List<PopupFragment2.Config.Item>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(state: Pair<List<PopupFragment2.Config.Item>, Boolean>): List<PopupFragment2.Config.Item> =
        DispatchFunction.connectWarning.apply(state) as List<PopupFragment2.Config.Item>
}
