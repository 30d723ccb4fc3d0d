// Stand-in: the log tag of a DataTransport class (the tag its Logging calls name), for the merged library
// code in app/binding/RunnableTask and app/binding/DispatchTask (MessageStore.LOG_TAG).
package app.network.core;

/**
 * The name a DataTransport component logs under.
 */
public final class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
