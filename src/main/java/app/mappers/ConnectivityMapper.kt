package app.mappers

import app.network.body.ConnectivityMonitor
import io.reactivex.functions.Function

/** Whether the phone is on Wi-Fi, where the TVs of the local network can be reached. */
object ConnectivityMapper : Function<ConnectivityMonitor.Reachability, Boolean> {
    override fun apply(reachability: ConnectivityMonitor.Reachability): Boolean =
        reachability == ConnectivityMonitor.Reachability.reachableViaWiFi
}
