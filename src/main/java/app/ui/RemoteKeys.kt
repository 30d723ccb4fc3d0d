package app.ui

import cast.CastDeviceList
import cast.RemoteKey

/** The device's supported keys in the call form the remote screens use. */
fun CastDeviceList.supportedKeys(): List<RemoteKey> = supportedKeys

/** The key an input-source key stands under (InputKey for HDMI, tuner and AV keys), else null. */
fun RemoteKey.baseKey(): RemoteKey? = toInput()
