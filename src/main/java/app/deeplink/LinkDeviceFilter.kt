package app.deeplink

import cast.CastChannel
import cast.CastDevice
import cast.CastSession
import cast.Target

/**
 * Whether a device can play the target: a channel connects to it, a session installs the TV app
 * that plays it. Other devices can't.
 */
class LinkDeviceFilter(val target: Target) : (CastDevice) -> Boolean {
    override fun invoke(device: CastDevice): Boolean = device is CastChannel || device is CastSession
}
