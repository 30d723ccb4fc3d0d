/*
 * Singleton Kotlin one-argument function returning its Boolean argument's own truth value, unboxed
 * and reboxed; null input throws on unboxing.
 */
package app.browse2;

public final class BooleanUnboxer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BooleanUnboxer INSTANCE = new BooleanUnboxer();

    @Override
    public Object invoke(Object obj) {
        return ((Boolean) obj).booleanValue();
    }

    public BooleanUnboxer() {
        super(1);
    }
}
