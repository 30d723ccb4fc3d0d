package app.ui

import cast.CastDeviceList
import cast.RemoteKey

/** The device's supported keys in the call form the remote screens use. */
fun CastDeviceList.supportedKeys(): List<RemoteKey> = supportedKeys
