package runtime;

/**
 * Where events go: the backend's name and the priority.
 */
public final class SendContext {
    public final String backendName;
    public final int priority;

    public SendContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
