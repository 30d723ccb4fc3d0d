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
  companion object {
    /**
     * The inbox's announcements (NotificationKind.announcement), under the name the settings'
     * announcements row opens the inbox by (RGRouter2.openInbox).
     */
    @JvmField
    val announcement: NotificationKind = NotificationKind.announcement
  }
}
