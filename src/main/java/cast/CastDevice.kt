package cast

/**
 * A TV or player found on the local network (Roku, LG webOS or a DIAL receiver), as the device
 * list, the remote screens and the analytics events see it.
 */
interface CastDevice {
    val name: String?

    fun getHost(): String?

    val port: Int

    val manufacturer: String?

    val model: String?

    val deviceId: String?

    val platform: Platform

    /** The platform, as the remote screens and the device events read it. */
    fun getType(): Platform = platform

    /** The app ids, features or platforms the device reported. A copy each time. */
    val capabilities: ArrayList<String>

    fun isReachable(): Boolean

    fun isSecure(): Boolean = false

    val isActive: Boolean
        get() = false

    val serialNumber: String?
        get() = null

    val modelNumber: String?
        get() = null

    val softwareVersion: String?
        get() = null

    /**
     * Platform and device id, e.g. roku with device id abc gives roku-abc, so equal ids on
     * different platforms stay distinct. Nicknames and the remote screens key devices by it.
     */
    val id: String
        get() = platform.value + "-" + deviceId

    /** The nickname the user gave the device (CastService.getNickname), if any. */
    val nickname: String?
        get() = app.cast.CastService.INSTANCE.getNickname(this)

    /** Nickname, then name, then model, then address (CastService.getDisplayName). */
    val displayName: String?
        get() = app.cast.CastService.INSTANCE.getDisplayName(this)

    /** Fixed rank per platform: roku 0, fireTV 1, webos 2, googleCast 9, dial 999. */
    val priority: Int
        get() = when (platform) {
            Platform.roku -> 0
            Platform.dial -> 999
            Platform.googleCast -> 9
            Platform.fireTV -> 1
            Platform.webos -> 2
        }

    // The device fields under the names the analytics events send them by.

    val deviceModel: String?
        get() = model

    val deviceName: String?
        get() = name

    /** The user's note for the device: its nickname. */
    val deviceNote: String?
        get() = nickname

    val deviceTag: String?
        get() = manufacturer

    /** The app ids the device reported. */
    val installedApps: ArrayList<String>
        get() = capabilities

    /** The key the device is stored and nicknamed by. */
    val deviceUuid: String?
        get() = id

    /** The device's uuid as the play-on-device events send it; the id unless the device keeps its own. */
    val uuid: String?
        get() = id

    /** The app the device reported as active, if it reports one. */
    val activeApp: String?
        get() = null
}
