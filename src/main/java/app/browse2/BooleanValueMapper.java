/*
 * Unboxes its single argument as a Boolean. INSTANCE is a shared instance, and an input that is
 * not a Boolean throws ClassCastException.
 */
package app.browse2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanValueMapper extends Lambda implements Function1 {
    public static final BooleanValueMapper INSTANCE = new BooleanValueMapper();

    public BooleanValueMapper() {
        super(1);
    }

    @Override
    public Boolean invoke(Object obj) {
        return ((Boolean) obj).booleanValue();
    }
}
