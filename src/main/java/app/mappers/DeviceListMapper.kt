package app.mappers

import cast.CastDevice
import io.reactivex.functions.Function

/** A device list as the number of devices, which the play card shows ("3 TVs found"). */
object DeviceListMapper : Function<List<CastDevice>, Int> {
    override fun apply(devices: List<CastDevice>): Int = devices.size
}
