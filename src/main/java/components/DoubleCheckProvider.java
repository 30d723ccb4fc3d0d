package components;

import listeners.Provider;

/**
 * Asks the wrapped provider once, on the first get, and hands out that value from then on.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {
    private static final Object UNSET = new Object();

    private volatile Object value = UNSET;
    private Provider<T> provider;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
