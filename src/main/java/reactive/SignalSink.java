package reactive;

/**
 * Where a signal is sent: one value per emit.
 */
public interface SignalSink<T> {
    void emit(T value);

    /** A sink that passes each value on to an observer's onNext. */
    static <T> SignalSink<T> of(Observer<T> observer) {
        return observer::onNext;
    }
}
