package app.connection

import app.mappers.ConnectivityMapper
import app.network.body.ConnectivityMonitor
import app.popup.PopupFragment2
import app.status.DeviceStatusMapper

/**
 * The phone's network state as the TV picker reads it: TVs on the local network are reached only
 * over Wi-Fi, so the picker's rows are marked with it (the same steps the trailer's picker takes).
 */
object TvConnection {

    /** The phone's reachability, current value first. */
    val connected: io.reactivex.Observable<ConnectivityMonitor.Reachability>
        get() = ConnectivityMonitor.reachability

    /** Whether this reachability is Wi-Fi. */
    fun connectedKey(reachability: ConnectivityMonitor.Reachability): Boolean = ConnectivityMapper.apply(reachability)

    /** The picker's rows for this state: off Wi-Fi a warning replaces them, with no device a "No Devices Found" row. */
    fun markConnected(items: List<PopupFragment2.Config.Item>, onWifi: Boolean): List<PopupFragment2.Config.Item> =
        DeviceStatusMapper.apply(items to onWifi)
}
