/*
 * Describes a stored transport event only through abstract getters. builder() hands out an
 * InternalEventValue.Builder, and its build() returns the concrete value, so callers deal only
 * with this abstract type.
 */
package runtime;

/**
 * An event as the transport stores it.
 */
public abstract class InternalEvent {
    public abstract String getTransportName();

    /**
     * This builder has no setter for the code, so an event built through it carries a null code.
     */
    public abstract Integer getCode();

    public abstract EventPayload getPayload();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public static Builder builder() {
        return new InternalEventValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setTransportName(String transportName);

        public abstract Builder setPayload(EventPayload payload);

        public abstract Builder setEventMillis(long eventMillis);

        public abstract Builder setUptimeMillis(long uptimeMillis);

        public abstract InternalEvent build();
    }
}
