/*
 * Singleton one-argument Kotlin function that casts its argument to Boolean and returns the boxed
 * negation.
 */
package app.browse2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanNot extends Lambda implements Function1 {

	public static final BooleanNot INSTANCE;

	public BooleanNot() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		return !(Boolean) value;
	}

	static {
		INSTANCE = new BooleanNot();
	}
}
