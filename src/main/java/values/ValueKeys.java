package values;

/** The flag keys the suppliers read. */
public final class ValueKeys {
    public static final ValueKey<Long> longKey = new ValueKey<>("long");

    private ValueKeys() {
    }
}
