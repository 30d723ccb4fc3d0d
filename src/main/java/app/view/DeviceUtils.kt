package app.view

import app.core.RGKit
import app.util2.AppUtils.Companion.isInstantApp2

/** Questions about the device and the way the app runs on it. */
object DeviceUtils {
    /** Whether the app runs as an instant app; false while the app has no context yet. */
    @JvmStatic
    fun isInstantApp(): Boolean = RGKit.context?.isInstantApp2() ?: false
}
