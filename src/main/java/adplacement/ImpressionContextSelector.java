/*
 * A stateless two-argument function that returns its second argument, shared through INSTANCE.
 * AdPlacementCellModel passes it to mergeInto when it layers in the creative's impression context.
 */
package adplacement;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImpressionContextSelector extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ImpressionContextSelector INSTANCE = new ImpressionContextSelector();

    public ImpressionContextSelector() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return second;
    }
}
