package app.tracking;

/** A value that may be missing (null), as a lookup hands it on. */
public final class MaybeValue<T> {
    public final T value;

    public MaybeValue(T value) {
        this.value = value;
    }
}
