package app.state;

/** A value as a stream state carries it; the value may be null. */
public final class StateValue<T> {
    public final T value;

    public StateValue(T value) {
        this.value = value;
    }
}
