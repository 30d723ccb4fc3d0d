package values;

/** The key of a typed flag value. */
public final class ValueKey<T> {
    public final String name;

    public ValueKey(String name) {
        this.name = name;
    }
}
