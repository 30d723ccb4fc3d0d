package cast

import io.reactivex.Observable

/**
 * A device that the remote screens drive key by key.
 */
interface CastDeviceList {
    /** Sends one key press; pairingRequired when the device still has to be paired. */
    fun sendKey(key: RemoteKey): PairingStatus

    /** The device's own name, if it reports one. */
    val name: String?

    val supportedKeys: List<RemoteKey>

    /** Keys that the device adds while it runs, e.g. its inputs. */
    val actions: Observable<List<RemoteKey>>

    val isPaired: Boolean
        get() = true
}
