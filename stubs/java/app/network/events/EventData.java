// Stand-in: DataTransport's AutoValue_TransportContext (the value class behind TransportContext and its builder,
// whose extras the store sets directly), for the merged library code in app/binding/DispatchTask.
package app.network.events;

import app.network.codes.CodeConverter;

/**
 * A transport context's values: the backend's name, its priority and the optional extras.
 */
public final class EventData extends Event {
    public final String name;
    public final CodeConverter.Priority type;
    public final byte[] payload;

    EventData(String name, CodeConverter.Priority type, byte[] payload) {
        this.name = name;
        this.type = type;
        this.payload = payload;
    }

    public static final class Builder extends Event.Builder {
        public String name;
        public CodeConverter.Priority type;
        /** The extras; null when there are none. */
        public byte[] payload;

        @Override
        public Event.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        @Override
        public Event.Builder setType(CodeConverter.Priority type) {
            if (type == null) {
                throw new NullPointerException("Null priority");
            }
            this.type = type;
            return this;
        }

        /** The context; the name and the priority must have been set. */
        @Override
        public Event build() {
            String missing = "";
            if (this.name == null) {
                missing = missing + " backendName";
            }
            if (this.type == null) {
                missing = missing + " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new EventData(this.name, this.type, this.payload);
        }
    }
}
