package app.tabs

import app.deeplink.LinkDeviceFilter
import cast.CastDevice
import cast.Target
import io.reactivex.functions.Function

/**
 * The found devices that can play a trailer. kind 2: filter is a LinkDeviceFilter, kind 3: filter
 * is the trailer's target, and the devices that a LinkDeviceFilter for it passes are kept.
 */
class DevicesFunction(val filter: Any, val kind: Int) : Function<List<CastDevice>, List<CastDevice>> {
    override fun apply(devices: List<CastDevice>): List<CastDevice> {
        val canPlay = when (kind) {
            2 -> filter as LinkDeviceFilter
            else -> LinkDeviceFilter(filter as Target)
        }
        return devices.filter(canPlay)
    }
}
