package cast

/**
 * Messages received from the TV.
 */
sealed class IncomingMessage {

  /** The request ID this message is in response to. */
  abstract val id: String

  /** Some error has occurred with the corresponding request. */
  data class ErrorMessage(
    override val id: String,
    @JvmField val error: String
  ) : IncomingMessage() {
    override fun toString(): String = "error(id=$id, error=$error)"
  }

  /** The device has provided its web socket path. */
  data class SocketPathMessage(
    override val id: String,
    @JvmField val socketPath: String
  ) : IncomingMessage() {
    override fun toString(): String = "socketPath(id=$id, path=$socketPath)"
  }

  /** This connection paired with the device. */
  data class RegisteredMessage(
    override val id: String,
    @JvmField val clientKey: String
  ) : IncomingMessage() {
    override fun toString(): String = "registered(id=$id, clientKey=$clientKey)"
  }

  /** This connection can start pairing with the device. */
  data class PairingMessage(override val id: String, val pairingType: String) : IncomingMessage() {
    override fun toString(): String = "pairing(id=$id, pairingType=$pairingType)"
  }

  /** Application that is currently active. */
  data class ActiveAppMessage(override val id: String, val app: String) : IncomingMessage() {
    override fun toString(): String = "activeApp(id=$id, app=$app)"
  }

  /** List of installed applications. */
  data class InstalledAppsMessage(
    override val id: String,
    val apps: List<String>
  ) : IncomingMessage() {
    override fun toString(): String = "installedApps(id=$id, apps=$apps)"
  }

  /** A response was sent, possibly with more information. */
  data class ResponseMessage(
    override val id: String,
    @JvmField val payload: Map<String, Any>?
  ) : IncomingMessage() {
    override fun toString(): String = "response(id=$id, payload=$payload)"
  }

  companion object {
    /**
     * Returns null when "type" or "id" is missing or not a String, and for any type other than
     * error, registered or response.
     */
    @JvmStatic fun parse(map: Map<*, *>): IncomingMessage? {
      val type = map["type"] as? String ?: return null
      val id = map["id"] as? String ?: return null
      return when (type) {
        "error" -> {
          // An error without a String "error" field is still reported, with an empty message.
          val error = map["error"] as? String ?: ""
          ErrorMessage(id, error)
        }
        "registered" -> {
          val payload = map["payload"] as? Map<*, *>
          // A registered message without a String payload "client-key" is dropped as null.
          val clientKey = payload?.get("client-key") as? String ?: return null
          RegisteredMessage(id, clientKey)
        }
        "response" -> parseResponse(id, map["payload"] as? Map<String, Any>)
        else -> null
      }
    }

    private fun parseResponse(
      id: String,
      map: Map<String, Any>?
    ): IncomingMessage? {
      // The first key present wins, in this order: pairingType, socketPath, apps, appId. A payload
      // with several of these yields only the first match. A payload with none, or no payload,
      // falls back to ResponseMessage holding the raw map, which may be null.
      return (map?.get("pairingType") as? String)?.let { PairingMessage(id, it) }
        ?: (map?.get("socketPath") as? String)?.let { SocketPathMessage(id, it) }
        ?: (map?.get("apps") as? List<Map<String, Any>>)?.let { apps ->
          InstalledAppsMessage(id, apps.mapNotNull { it["id"] as? String })
        }
        ?: (map?.get("appId") as? String)?.let { ActiveAppMessage(id, it) }
        ?: ResponseMessage(id, map)
    }
  }
}
