// Stand-in: DataTransport's TransportContext (where events go: a backend name, a priority and extras), for the
// merged library code in app/binding/DispatchTask.
package app.network.events;

import app.network.codes.CodeConverter;

/**
 * A transport context as the event store reads it back from its rows. EventData is the one
 * implementation, and builder() hands out its builder.
 */
public abstract class Event {
    /** A builder with the default priority. */
    public static Builder builder() {
        return new EventData.Builder().setType(CodeConverter.Priority.DEFAULT);
    }

    public abstract static class Builder {
        /** The backend's name. */
        public abstract Builder setName(String name);

        public abstract Builder setType(CodeConverter.Priority type);

        public abstract Event build();
    }
}
