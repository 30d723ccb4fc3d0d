package app.catalog;

/**
 * Inbox message helpers: the id that analytics report for a message (ViewAnnouncements).
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static String getId(InboxMessage message) {
        return message.id;
    }
}
