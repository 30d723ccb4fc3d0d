/*
 * A stateless two-argument function that returns its second argument, shared through INSTANCE.
 * AdPlacementCellModel passes it to mergeInto when it layers in the parent media cell's impression
 * context.
 */
package adplacement;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SecondValueSelector extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final SecondValueSelector INSTANCE = new SecondValueSelector();

    public SecondValueSelector() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return second;
    }
}
