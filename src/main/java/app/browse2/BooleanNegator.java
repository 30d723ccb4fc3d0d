/*
 * Singleton Kotlin one-argument function returning the negated Boolean argument; null or
 * non-Boolean input throws on the cast or unboxing.
 */
package app.browse2;

public final class BooleanNegator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BooleanNegator INSTANCE = new BooleanNegator();

    @Override
    public Object invoke(Object obj) {
        return !(Boolean) obj;
    }

    public BooleanNegator() {
        super(1);
    }
}
