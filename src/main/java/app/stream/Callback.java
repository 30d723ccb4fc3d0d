package app.stream;

/**
 * An action run when a stream it was handed to completes (RunnableTask kind 0 runs a list of them in order).
 */
public interface Callback {
    void call();
}
