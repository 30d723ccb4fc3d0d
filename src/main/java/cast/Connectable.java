package cast;

/**
 * Answers whether device discovery may run now (the session delegate of SessionCallbacks).
 */
public interface Connectable {
    boolean isConnectable();
}
