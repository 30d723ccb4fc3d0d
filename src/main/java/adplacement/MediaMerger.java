/*
 * Shared two-argument function that returns its second argument; AdPlacementViewModel passes it
 * when merging the listing's media impression context.
 */
package adplacement;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MediaMerger extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final MediaMerger INSTANCE = new MediaMerger();

    public MediaMerger() {
        super(2);
    }

    @Override
    public final Object invoke(Object currentValue, Object newValue) {
        return (Object) newValue;
    }
}
