package app.catalog

enum class MessageChannel(val code: Int) {

  email(1),
  push(2);

  /**
   * The empty companion lets extension functions be called as MessageChannel.name().
   */
  companion object
}
