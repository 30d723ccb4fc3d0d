package app.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The in-app inbox as InboxStore holds it: its messages, newest first.
 */
public final class Inbox {
    public final List<InboxMessage> messages;

    public Inbox(List<InboxMessage> messages) {
        this.messages = Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /** The messages not read yet. */
    public final int unreadCount() {
        int count = 0;
        for (InboxMessage message : this.messages) {
            if (!message.read) {
                count++;
            }
        }
        return count;
    }
}
