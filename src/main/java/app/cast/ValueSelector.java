package app.cast;

import ce.p_2;

import de.h_2;

/**
 * Merge function that always keeps its second argument and ignores the first.
 */
public final class ValueSelector extends h_2<Object> implements p_2<Object, Object, Object> {
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(2);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return obj2;
    }
}
