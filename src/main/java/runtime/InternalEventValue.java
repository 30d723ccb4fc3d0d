/*
 * Holds one transport event's fields in final fields and returns them from InternalEvent's
 * getters. The nested Builder collects the fields through chained setters. build() checks that the
 * required ones were given before it constructs the value.
 */
package runtime;

/**
 * The value class behind InternalEvent.
 */
public final class InternalEventValue extends InternalEvent {
    public final String transportName;
    public final Integer code;
    public final EventPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;

    public InternalEventValue(String transportName, Integer code, EventPayload payload, long eventMillis, long uptimeMillis) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public String getTransportName() {
        return this.transportName;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public EventPayload getPayload() {
        return this.payload;
    }

    @Override
    public long getEventMillis() {
        return this.eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return this.uptimeMillis;
    }

    public static final class Builder extends InternalEvent.Builder {
        public String transportName;
        public Integer code;
        public EventPayload payload;
        /**
         * The builder keeps the times as Long rather than long so that null can mean "not set
         * yet"; build() unboxes them into the primitive fields.
         */
        public Long eventMillis;
        public Long uptimeMillis;

        @Override
        public InternalEvent.Builder setTransportName(String transportName) {
            // A null is rejected here, as soon as it is passed, with a message naming the field,
            // instead of being caught later in build().
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            this.transportName = transportName;
            return this;
        }

        @Override
        public InternalEvent.Builder setPayload(EventPayload payload) {
            if (payload == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.payload = payload;
            return this;
        }

        @Override
        public InternalEvent.Builder setEventMillis(long eventMillis) {
            // The value is boxed into the Long field, so any value, including 0, counts as set.
            this.eventMillis = eventMillis;
            return this;
        }

        @Override
        public InternalEvent.Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        @Override
        public InternalEvent build() {
            // The code is not checked and may stay null. Example: a builder given a name and a
            // payload but no uptime fails here with IllegalStateException, rather than with a
            // NullPointerException from unboxing.
            if (this.transportName == null || this.payload == null || this.eventMillis == null || this.uptimeMillis == null) {
                throw new IllegalStateException("Missing required properties");
            }
            // Unboxing the two times cannot fail here, because both were checked to be non-null
            // above.
            return new InternalEventValue(this.transportName, this.code, this.payload, this.eventMillis, this.uptimeMillis);
        }
    }
}
