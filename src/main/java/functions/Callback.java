package functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action without arguments, as the popup configs take it (a Function0). */
public interface Callback extends Function0<Unit> {
}
