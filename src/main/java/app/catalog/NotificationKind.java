/*
 * Four notification kinds, each carrying its lowercase name as its string value.
 */
package app.catalog;

public enum NotificationKind {
    show("show"),
    movie("movie"),
    announcement("announcement"),
    digest("digest");

    public final String value;

    NotificationKind(String messageType) {
        this.value = messageType;
    }
}
