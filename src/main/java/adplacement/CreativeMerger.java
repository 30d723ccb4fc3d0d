/*
 * Shared two-argument function, exposed through INSTANCE, that ignores its first argument and
 * returns newValue; AdPlacementViewModel passes it when merging the creative's impression context.
 */
package adplacement;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CreativeMerger extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CreativeMerger INSTANCE = new CreativeMerger();

    public CreativeMerger() {
        super(2);
    }

    @Override
    public final Object invoke(Object currentValue, Object newValue) {
        return (Object) newValue;
    }
}
