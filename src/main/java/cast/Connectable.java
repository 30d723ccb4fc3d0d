package cast;

/**
 * Lets callers check whether a target can be connected before trying.
 */
public interface Connectable {
    boolean isConnectable();
}
