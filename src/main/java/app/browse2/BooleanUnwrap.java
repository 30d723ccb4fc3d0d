/*
 * Singleton one-argument Kotlin function that unboxes its Boolean argument and returns the same
 * value reboxed; a null argument throws.
 */
package app.browse2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanUnwrap extends Lambda implements Function1 {

	public static final BooleanUnwrap INSTANCE;

	public BooleanUnwrap() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		return ((Boolean) value).booleanValue();
	}

	static {
		INSTANCE = new BooleanUnwrap();
	}
}
