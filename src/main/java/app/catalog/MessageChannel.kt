package app.catalog

enum class MessageChannel(val code: Int) {

  email(1),
  push(2);

  /** The channel's bit in the preferences the server keeps (code), as the Java callers read it. */
  @JvmField
  val flag: Int = code

  /**
   * The empty companion lets extension functions be called as MessageChannel.name().
   */
  companion object
}
