package app.browse;

/**
 * Merge resolver that ignores its first argument and always returns the second.
 */
public final class SecondArgSelector extends de.Lambda<Object> implements ce.p_2<Object, Object, Object> {

    public static final SecondArgSelector INSTANCE = new SecondArgSelector();

    public SecondArgSelector() {
        super(2);
    }

    @Override
    public final Object g(Object first, Object second) {
        return second;
    }
}
