package app.ui

import app.cast.CastService
import cast.CastDevice
import cast.Platform

// A device's names and state under the names the remote screens read them by.

/** Nickname, then name, then model, then address (CastService.getDisplayName). */
val CastDevice.displayName: String?
    get() = CastService.INSTANCE.getDisplayName(this)

/** The name the device reported, without the nickname. */
val CastDevice.deviceName: String?
    get() = name

val CastDevice.isConnected: Boolean
    get() = isActive

val CastDevice.deviceType: Platform
    get() = platform
