/*
 * Models each request that can be sent to control the TV as a subtype of one sealed class, so a
 * when over OutgoingMessage must cover every case. Requests that carry data are data classes,
 * while requests with no fields are singleton objects.
 */
package cast

/**
 * Requests sent to control the TV.
 */
sealed class OutgoingMessage {

  /**
   * clientKey may be null, and toString then prints clientKey=null.
   */
  data class HelloMessage(@JvmField val clientKey: String?) : OutgoingMessage() {
    override fun toString(): String = "hello(clientKey=$clientKey)"
  }

  data class AppStoreRequest(@JvmField val id: String) : OutgoingMessage() {
    override fun toString(): String = "appStore(id=$id)"
  }

  data class DeeplinkRequest(
    @JvmField val id: String,
    @JvmField val deeplinkPayload: Map<String, Any>?,
    val params: Map<String, Any>?
  ) : OutgoingMessage() {
    override fun toString(): String = "deeplink(id=$id, deeplinkPayload=$deeplinkPayload, params=$params)"
  }

  object PingRequest : OutgoingMessage()
  object SubscribeRequest : OutgoingMessage()
  object UnsubscribeRequest : OutgoingMessage()
  object GetActiveAppRequest : OutgoingMessage()
  object GetInstalledAppsRequest : OutgoingMessage()

  data class SetInputRequest(@JvmField val id: String) : OutgoingMessage() {
    override fun toString(): String = "setInput(id=$id)"
  }
}
