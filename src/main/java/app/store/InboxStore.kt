package app.store

import app.catalog.Inbox
import app.catalog.InboxMessage
import app.catalog.NotificationKind
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The in-app inbox (announcements and other messages), kept in memory for the app's run: the
 * settings' announcements row reads it, and opening the inbox marks the opened messages read.
 */
object InboxStore {
    object Holder {
        @JvmField
        val inbox: BehaviorRelay<Inbox> = BehaviorRelay.createDefault(Inbox(emptyList()))
    }

    /** Adds a message at the top (newest first); a message with the same id is replaced. */
    @JvmStatic
    @Synchronized
    fun add(message: InboxMessage) {
        val messages = Holder.inbox.value?.messages.orEmpty().filter { it.id != message.id }
        Holder.inbox.accept(Inbox(listOf(message) + messages))
    }

    /** The messages not read yet. */
    @JvmStatic
    fun unreadCount(): Int = Holder.inbox.value?.unreadCount() ?: 0

    /** Marks the messages of a kind read, and returns them (newest first, read). */
    @JvmStatic
    @Synchronized
    fun markRead(kind: NotificationKind): List<InboxMessage> {
        val messages = Holder.inbox.value?.messages.orEmpty().map { if (it.kind == kind) it.markedRead() else it }
        Holder.inbox.accept(Inbox(messages))
        return messages.filter { it.kind == kind }
    }
}
