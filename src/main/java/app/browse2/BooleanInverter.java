/*
 * Singleton Kotlin one-argument function that casts its argument to Boolean and returns the
 * negation, boxed.
 */
package app.browse2;

public final class BooleanInverter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BooleanInverter INSTANCE = new BooleanInverter();

    @Override
    public Object invoke(Object val) {
        return !(Boolean) val;
    }

    public BooleanInverter() {
        super(1);
    }
}
