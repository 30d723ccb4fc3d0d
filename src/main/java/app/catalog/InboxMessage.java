package app.catalog;

/**
 * One message of the in-app inbox (InboxStore): its id, its kind (announcements are what the
 * settings' announcements row opens), a title and text, when it came in (epoch milliseconds), and
 * whether it was read.
 */
public final class InboxMessage {
    public final String id;
    public final NotificationKind kind;
    public final String title;
    public final String message;
    public final long receivedAt;
    public final boolean read;

    public InboxMessage(String id, NotificationKind kind, String title, String message, long receivedAt, boolean read) {
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.receivedAt = receivedAt;
        this.read = read;
    }

    /** The same message, read. */
    public final InboxMessage markedRead() {
        return this.read ? this : new InboxMessage(this.id, this.kind, this.title, this.message, this.receivedAt, true);
    }

    @Override
    public String toString() {
        return "InboxMessage(id=" + this.id + ", kind=" + this.kind + ", title=" + this.title + ", read=" + this.read + ')';
    }
}
