package values;

/** A flag whose value is read on demand. */
public interface ValueSupplier {
    Object getValue();
}
