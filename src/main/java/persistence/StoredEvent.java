package persistence;

import runtime.InternalEvent;
import runtime.SendContext;

/**
 * An event read back from the store with its row id and transport context.
 */
public final class StoredEvent {
    public final long id;
    public final SendContext sendContext;
    public final InternalEvent event;

    public StoredEvent(long id, SendContext sendContext, InternalEvent event) {
        this.id = id;
        this.sendContext = sendContext;
        this.event = event;
    }
}
