package app.ui

import app.base.BaseFragment
import app.network.body.ConnectivityMonitor

/**
 * The settings tab's base: it remembers the network state it last saw, so that the reachability
 * consumer starts a TV discovery only when the phone comes onto Wi-Fi.
 */
abstract class AppConfig(layoutId: Int) : BaseFragment(layoutId) {
    @JvmField
    var lastReachability: ConnectivityMonitor.Reachability = ConnectivityMonitor.currentReachability()
}
