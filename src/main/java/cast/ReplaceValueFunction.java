/*
 * Two-argument Kotlin function whose shared INSTANCE ignores the old value and returns the new
 * one, so the newer value wins a merge.
 */
package cast;

public final class ReplaceValueFunction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final ReplaceValueFunction INSTANCE = new ReplaceValueFunction();

    public ReplaceValueFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object oldValue, Object newValue) {
        return newValue;
    }
}
