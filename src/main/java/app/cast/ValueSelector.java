/*
 * Two-argument function singleton that ignores its first argument and returns the second;
 * requestDeepLink hands it to GridViewUtils.merge.
 */
package app.cast;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return obj2;
    }
}
