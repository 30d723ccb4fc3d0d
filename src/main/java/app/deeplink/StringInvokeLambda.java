/*
 * Wraps a one-argument callback and a fixed string as a no-argument function. Each invoke passes
 * that same string to the callback and returns Unit.
 */
package app.deeplink;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StringInvokeLambda extends Lambda implements Function0 {
    public final Function1<String, Unit> callback;
    public final String value;

    @Override
    public Object invoke() {
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }

    public StringInvokeLambda(Function1<? super String, Unit> function1, String string) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.callback = (Function1<String, Unit>)function1;
        this.value = string;
    }
}
