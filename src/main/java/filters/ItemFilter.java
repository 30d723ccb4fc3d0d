package filters;

import kotlin.jvm.internal.Intrinsics;

/**
 * A mapping function whose case is picked by kind. Kind 1: whether the selected season is this
 * item's season number.
 */
public class ItemFilter implements io.reactivex.functions.Function<Object, Boolean> {
    public final Object value;
    public final int kind;

    public ItemFilter(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Boolean apply(Object input) {
        switch (kind) {
            default:
                // The selected season number against the season number this filter was made for.
                return Intrinsics.areEqual(input, value);
        }
    }
}
