package cast;

public final class ReplaceValueFunction extends de.h_2<Object> implements ce.p_2<Object, Object, Object> {
    public static final ReplaceValueFunction INSTANCE = new ReplaceValueFunction();

    public ReplaceValueFunction() {
        super(2);
    }

    /**
     * Two-argument function that discards the old value and returns the new one.
     */
    @Override
    public final Object g(Object oldValue, Object newValue) {
        return newValue;
    }
}
